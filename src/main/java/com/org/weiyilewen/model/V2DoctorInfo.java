/*
 * Models one doctor or user profile as a serializable bean in which almost every member is a
 * private field with a plain getter and setter. Extending BaseIndexPinyinBean and implementing
 * MultiItemEntity lets the same object serve two kinds of list: an indexed list reads it through
 * getTarget, and a multi-type adapter reads it through getItemType. Only getRealName and
 * getRejectReasonList compute anything. The first falls back to nickName, and the second merges
 * two sources into a new list. Several accessor names differ from the fields they touch, so trace
 * data by field name. Two nested holder types, SideHospitalListBean and VerifiedIdentity, serve as
 * list elements.
 */
package com.org.weiyilewen.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.org.weiyilewen.indexlib.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are declared in scattered order between accessors, so look a field up by name rather than
 * by position. Both nested element types below implement Serializable as well.
 */
public class V2DoctorInfo extends BaseIndexPinyinBean implements Serializable, MultiItemEntity {

	

	/**
	 * getItemType returns this unchanged, so an object that never has setItemType called reports
	 * 0.
	 */
	private int itemType;//0表示正常，1表上标题
	/**
	 * 性别，0：男 1：女，非必填
	 */
	private int sex;
	/**
	 * 用户身份 1：普通用户 2：医生 3.医生助理 4.课程组织者 5.资讯模块 6.广告渠道
	 */
	private int userType;
	/**
	 * Boolean fields with an is prefix (this one, isSpecialist and isFollow) get accessors that
	 * drop the prefix, for example isAuthSuccess() and setAuthSuccess(boolean).
	 */
	private boolean isAuthSuccess;
	private int updateInfoStatus;
	private long userId;
	private int level;
	private boolean isSpecialist;
	/**
	 * No accessor returns this field on its own. getRealName substitutes nickName whenever this is
	 * null or empty, so a caller cannot tell which of the two it received.
	 */
	private String realName;//真实姓名，为空时取昵称
	private String provinceId;// 省id
	private String provinceName;// 省名
	private String cityId;// 市id
	private String cityName;// 市名
	private String countyId;// 县id
	private String countyName;// 县名
	private String hospital;// 所在医院
	private String department;// 所在科室
	private String major;// 专业
	private List<String> certificationMarkList;//认证标签
	private List<String> specialityList;//擅长
	private String avatar;
	private String title;
	private String desc;
	/**
	 * Elements are instances of the inner VerifiedIdentity class. The getter returns the stored
	 * list itself, so changes made through it alter this object.
	 */
	private List<VerifiedIdentity> verifiedIdentity;

	private long influence;//影响力
	private String instruction;
	private List<String> rejectReasonList;
	private String auditRemark;
	private boolean checked;
	private boolean isFollow;
	private boolean imInit;
	private int readStatus;
	/**
	 * Starts at -1, unlike the other int fields here, which start at 0, so a status that was never
	 * set can be told apart from one set to 0. It is a different field from applyMaStatus further
	 * down.
	 */
	private int maApplyStatus = -1;
	private int enabledStatus;
	public int getPlanStartingCount() {
		return planStartingCount;
	}

	public void setPlanStartingCount(int planStartingCount) {
		this.planStartingCount = planStartingCount;
	}

	public int getPlanCount() {
		return planCount;
	}

	public void setPlanCount(int planCount) {
		this.planCount = planCount;
	}

	private int planStartingCount;//进行中计划数量
	private int planCount;//所有计划数量
	/**
	 * Boxed, so it stays null when never set. Unboxing the getter's result into an int without a
	 * null check throws NullPointerException.
	 */
	private Integer serviceStatus;//服务状态 0：可以正常的服务 1：不能进行正常的服务

	private String organizationNames;//重点学科名称
	private List<V2DoctorMaOrg> doctorMaOrgList;//医学经理人关联的重点学科
	/**
	 * Also boxed and null until set, like serviceStatus, auditStatus and maId.
	 */
	private Integer maManagerAuditStatus;//医学经理人角色审核状态
	public Long getMaId() {
		return maId;
	}

	public void setMaId(Long maId) {
		this.maId = maId;
	}

	/**
	 * Boxed Long that stays null until setMaId is called. The same unboxing caution as
	 * serviceStatus applies.
	 */
	private Long maId;
	public int getMaApplyStatus() {
		return maApplyStatus;
	}

	public void setMaApplyStatus(int maApplyStatus) {
		this.maApplyStatus = maApplyStatus;
	}


	public int getEnabledStatus() {
		return enabledStatus;
	}

	public void setEnabledStatus(int enabledStatus) {
		this.enabledStatus = enabledStatus;
	}

	public Integer getMaManagerAuditStatus() {
		return maManagerAuditStatus;
	}

	public void setMaManagerAuditStatus(Integer maManagerAuditStatus) {
		this.maManagerAuditStatus = maManagerAuditStatus;
	}

	public Integer getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(Integer serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public int getLevel() {
		return level;
	}

	public int getUpdateInfoStatus() {
		return updateInfoStatus;
	}

	public void setUpdateInfoStatus(int updateInfoStatus) {
		this.updateInfoStatus = updateInfoStatus;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	/**
	 * Kept as text; nothing in this class parses it or compares it as a date.
	 */
	private String expiredDate;//会员过期时间
	/**
	 * Boxed Long, so the getter hands back null rather than 0 when no value was set.
	 */
	private Long birth;//出生年月

	public Long getBirth() {
		return birth;
	}

	public void setBirth(Long birth) {
		this.birth = birth;
	}

	/**
	 * The HTML and plain forms of this value are kept in two separate fields and are never
	 * synchronised here. Setting one leaves the other untouched.
	 */
	private String areasExpertise;//专业领域，带有html标签
	private String areasExpertiseNoHtml;//专业领域，不带html标签

	/**
	 * Despite its name, this reads areasExpertiseNoHtml. The HTML-bearing areasExpertise is read
	 * through getAreasExpertise instead, and the two accessor names differ by a single letter.
	 */
	public String getAreaExpertise() {
		return areasExpertiseNoHtml;
	}

	/**
	 * Writes only the plain form, so areasExpertise keeps whatever value it already had.
	 */
	public void setAreaExpertise(String areasExpertiseNoHtml) {
		this.areasExpertiseNoHtml = areasExpertiseNoHtml;
	}

	public boolean isAuthSuccess() {
		return isAuthSuccess;
	}

	public void setAuthSuccess(boolean authSuccess) {
		isAuthSuccess = authSuccess;
	}



	public String getAuditRemark() {
		return auditRemark;
	}

	public void setAuditRemark(String auditRemark) {
		this.auditRemark = auditRemark;
	}


	public List<VerifiedIdentity> getVerifiedIdentity() {
		return verifiedIdentity;
	}

	public void setVerifiedIdentity(List<VerifiedIdentity> verifiedIdentity) {
		this.verifiedIdentity = verifiedIdentity;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public String getFileOther() {
		return fileOther;
	}

	private String fileOther;




	public void setFileOther(String fileOther) {
		this.fileOther = fileOther;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getApplyReason() {
		return applyReason;
	}

	public void setApplyReason(String applyReason) {
		this.applyReason = applyReason;
	}

	private String applyReason;//申请理由


	public boolean isInfoSufficient() {
		return infoSufficient;
	}

	public void setInfoSufficient(boolean infoSufficient) {
		this.infoSufficient = infoSufficient;
	}

	private boolean infoSufficient;//是否补充了认证信息，补充了显示为已认证



	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}



	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public int getApplyMaStatus() {
		return applyMaStatus;
	}

	public void setApplyMaStatus(int applyMaStatus) {
		this.applyMaStatus = applyMaStatus;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgInstruction() {
		return orgInstruction;
	}

	public void setOrgInstruction(String orgInstruction) {
		this.orgInstruction = orgInstruction;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getOrgCodeOrLicense() {
		return orgCodeOrLicense;
	}

	public void setOrgCodeOrLicense(String orgCodeOrLicense) {
		this.orgCodeOrLicense = orgCodeOrLicense;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCountyId() {
		return countyId;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getOperatorIdCardNumber() {
		return operatorIdCardNumber;
	}

	public void setOperatorIdCardNumber(String operatorIdCardNumber) {
		this.operatorIdCardNumber = operatorIdCardNumber;
	}

	public String getOperatorIdCardPhoto() {
		return operatorIdCardPhoto;
	}

	public void setOperatorIdCardPhoto(String operatorIdCardPhoto) {
		this.operatorIdCardPhoto = operatorIdCardPhoto;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getPromoterCode() {
		return promoterCode;
	}

	public void setPromoterCode(String promoterCode) {
		this.promoterCode = promoterCode;
	}

	/**
	 * Distinct from maApplyStatus: this field starts at 0, while maApplyStatus starts at -1.
	 */
	private int applyMaStatus;//申请运营端名片 0 未申请 1 待审核 2 审核成功 3 审核失败 4已校正

	private String orgName;//组织机构名称
	private String orgInstruction;//组织机构简介
	private String domain;//官网域名
	private String enterpriseName;//工商营业执照名称
	private String orgCodeOrLicense;//统一社会信用代码或者营业执照编号

	private String operatorName;//运营负责人姓名
	private String operatorIdCardNumber;//运营负责人身份证号
	private String operatorIdCardPhoto;//运营负责人身份证照片
	private String contactEmail;
	private String promoterCode;


	public boolean isSpecialist() {
		return isSpecialist;
	}

	public void setSpecialist(boolean specialist) {
		isSpecialist = specialist;
	}

	public List<String> getCertificationMarkList() {
		return certificationMarkList;
	}

	public void setCertificationMarkList(List<String> certificationMarkList) {
		this.certificationMarkList = certificationMarkList;
	}

	public List<String> getSpecialityList() {
		return specialityList;
	}

	public void setSpecialityList(List<String> specialityList) {
		this.specialityList = specialityList;
	}



	private int articleCount;

	public int getArticleCount() {
		return articleCount;
	}

	public void setArticleCount(int articleCount) {
		this.articleCount = articleCount;
	}


	private int videoCount;

	public int getVideoCount() {
		return videoCount;
	}

	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}

	public long getInfluence() {
		return influence;
	}

	public void setInfluence(long influence) {
		this.influence = influence;
	}




	public boolean isImInit() {
		return imInit;
	}

	public void setImInit(boolean imInit) {
		this.imInit = imInit;
	}



	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}


	/**
	 * The fields from here down to organizationName are grouped, with their accessors after them.
	 * The boxed ones (age, auditStatus, isDeleted, status, organizationId) stay null until set,
	 * while the primitive long and int ones default to 0.
	 */
	private String certificateId;

	private Long age;
	private String auditSubmitTime;

	/**
	 * Boxed Integer, so null means no audit status was supplied, which differs from every numeric
	 * status.
	 */
	private Integer auditStatus;

	private String auditTime;
	private String bindCardStatus;
	/**
	 * This counter and fansCount, focusCount and praiseCount are primitive long, so an absent
	 * value reads as 0 and cannot be told apart from a real zero.
	 */
	private long collectCount;
	private String createTime;
	private String createUser;
	private String customHospitalName;
	private String departmentId;
	private String departmentName;
	private String districtName;
	private long fansCount;
	private String fileDocQuality;
	private String fileIdentityBack;
	private String fileIdentityFront;
	private String fileWork;
	private long focusCount;
	private long hospitalId;
	private long id;
	private String identityIdNoEncrypt;
	private Long isDeleted;
	private String phoneNoEncrypt;
	private long praiseCount;
	private String remark;
	/**
	 * Elements are the static nested SideHospitalListBean type, each holding a hospital id and
	 * name pair.
	 */
	private List<SideHospitalListBean> sideHospitalBindEntityList;
	private int signedStatus;
	private String sourceId;
	/**
	 * Boxed Long like isDeleted, so it is null until set.
	 */
	private Long status;
	private String titleId;
	private String hospitalName;
	private String updateTime;
	private String updateUser;
	private String faceStatus;
	private long lastBindUserId;
	private Long organizationId;
	private String organizationName;
	public String getCertificateId() {
		return certificateId;
	}

	public void setCertificateId(String certificateId) {
		this.certificateId = certificateId;
	}

	/**
	 * Returns the HTML form, whereas getAreaExpertise returns the stripped form held in the other
	 * field.
	 */
	public String getAreasExpertise() {
		return areasExpertise;
	}

	public void setAreasExpertise(String areasExpertise) {
		this.areasExpertise = areasExpertise;
	}

	public Integer getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getAuditSubmitTime() {
		return auditSubmitTime;
	}

	public void setAuditSubmitTime(String auditSubmitTime) {
		this.auditSubmitTime = auditSubmitTime;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBindCardStatus() {
		return bindCardStatus;
	}

	public void setBindCardStatus(String bindCardStatus) {
		this.bindCardStatus = bindCardStatus;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public long getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(long collectCount) {
		this.collectCount = collectCount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCustomHospitalName() {
		return customHospitalName;
	}

	public void setCustomHospitalName(String customHospitalName) {
		this.customHospitalName = customHospitalName;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public long getFansCount() {
		return fansCount;
	}

	public void setFansCount(long fansCount) {
		this.fansCount = fansCount;
	}

	public String getFileDocQuality() {
		return fileDocQuality;
	}

	public void setFileDocQuality(String fileDocQuality) {
		this.fileDocQuality = fileDocQuality;
	}


	public String getFileIdentityBack() {
		return fileIdentityBack;
	}

	public void setFileIdentityBack(String fileIdentityBack) {
		this.fileIdentityBack = fileIdentityBack;
	}


	public String getFileIdentityFront() {
		return fileIdentityFront;
	}

	public void setFileIdentityFront(String fileIdentityFront) {
		this.fileIdentityFront = fileIdentityFront;
	}

	public String getFileWork() {
		return fileWork;
	}

	public void setFileWork(String fileWork) {
		this.fileWork = fileWork;
	}

	public long getFocusCount() {
		return focusCount;
	}

	public void setFocusCount(long focusCount) {
		this.focusCount = focusCount;
	}

	public long getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(long hospitalId) {
		this.hospitalId = hospitalId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The accessor name and the field name differ here: this getter and its setter read and write
	 * identityIdNoEncrypt.
	 */
	public String getIdentityId() {
		return identityIdNoEncrypt;
	}

	public void setIdentityId(String identityIdNoEncrypt) {
		this.identityIdNoEncrypt = identityIdNoEncrypt;
	}

	public String getInstruction() {
		return instruction;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}


	/**
	 * A boxed Long rather than a boolean, so the getter returns null when no value was set.
	 */
	public Long getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Long isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Long getAge() {
		return age;
	}

	public void setAge(Long age) {
		this.age = age;
	}

	/**
	 * This getter and its setter map to phoneNoEncrypt; no accessor carries that field name.
	 */
	public String getPhone() {
		return phoneNoEncrypt;
	}

	public void setPhone(String phoneNoEncrypt) {
		this.phoneNoEncrypt = phoneNoEncrypt;
	}

	public long getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(long praiseCount) {
		this.praiseCount = praiseCount;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * TextUtils.isEmpty treats both null and a zero-length string as empty. So realName "" with
	 * nickName "Li" returns "Li", while realName " " counts as non-empty and is returned as is. If
	 * both fields are null, the result is null.
	 */
	public String getRealName() {
		if(!TextUtils.isEmpty(realName)){
			return realName;
		}
		return nickName;
	}

	/**
	 * Stores the raw value, and the nickname fallback happens only on read. Setting null or ""
	 * here therefore makes getRealName, and through it getTarget, return nickName.
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public List<SideHospitalListBean> getSideHospitalBindEntityList() {
		return sideHospitalBindEntityList;
	}

	public void setSideHospitalBindEntityList(List<SideHospitalListBean> sideHospitalBindEntityList) {
		this.sideHospitalBindEntityList = sideHospitalBindEntityList;
	}

	public int getSignedStatus() {
		return signedStatus;
	}

	public void setSignedStatus(int signedStatus) {
		this.signedStatus = signedStatus;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleId() {
		return titleId;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public boolean isFollow() {
		return isFollow;
	}

	public void setFollow(boolean follow) {
		isFollow = follow;
	}

	/**
	 * Builds a new list on every call: rejectReasonList entries come first in their order, and
	 * remark is appended last when non-empty. With ["a", "b"] and remark "c", the result is ["a",
	 * "b", "c"]. With a null list and an empty remark, the result is an empty list, never null.
	 * Changing the returned list leaves this object unchanged.
	 */
	public List<String> getRejectReasonList() {
		List<String> rejectReason = new ArrayList<>();
		if(rejectReasonList != null){
			rejectReason.addAll(rejectReasonList);
		}
		if(!TextUtils.isEmpty(remark)){
			rejectReason.add(remark);
		}
		return rejectReason;
	}

	/**
	 * Stores the given reference as is, so later changes to that list show up in the next
	 * getRejectReasonList result. remark is kept separately and is not part of what is stored
	 * here.
	 */
	public void setRejectReasonList(List<String> rejectReasonList) {
		this.rejectReasonList = rejectReasonList;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Returns the display name from getRealName, with its nickName fallback. An entry that has
	 * only a nickname therefore gives the index its nickname as target.
	 */
	@Override
	public String getTarget() {
		return getRealName();
	}

	/**
	 * Returns itemType unchanged, so the row kind must be set with setItemType before a multi-type
	 * adapter reads it.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * Source of the fallback in getRealName, and therefore in getTarget. It can also be read
	 * directly through getNickName.
	 */
	private String nickName;//昵称
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getFaceStatus() {
		return faceStatus;
	}

	public void setFaceStatus(String faceStatus) {
		this.faceStatus = faceStatus;
	}

	public String getOrganizationNames() {
		return organizationNames;
	}

	public void setOrganizationNames(String organizationNames) {
		this.organizationNames = organizationNames;
	}

	public List<V2DoctorMaOrg> getDoctorMaOrgList() {
		return doctorMaOrgList;
	}

	public void setDoctorMaOrgList(List<V2DoctorMaOrg> doctorMaOrgList) {
		this.doctorMaOrgList = doctorMaOrgList;
	}

	public String getFileCertificate() {
		return fileCertificate;
	}

	public void setFileCertificate(String fileCertificate) {
		this.fileCertificate = fileCertificate;
	}



	private String fileCertificate;//医师执业证

	public long getLastBindUserId() {
		return lastBindUserId;
	}

	public void setLastBindUserId(long lastBindUserId) {
		this.lastBindUserId = lastBindUserId;
	}



	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	/**
	 * Static nested class, so it can be created without a V2DoctorInfo. It implements Serializable
	 * itself, which it needs as an element of a list inside a Serializable object.
	 */
	public static class SideHospitalListBean implements Serializable{
		private long hospitalId;

		public long getHospitalId() {
			return hospitalId;
		}

		public void setHospitalId(long hospitalId) {
			this.hospitalId = hospitalId;
		}

		public String getHospitalName() {
			return hospitalName;
		}

		public void setHospitalName(String hospitalName) {
			this.hospitalName = hospitalName;
		}

		private String hospitalName;
	}

	/**
	 * Non-static inner class, so each instance keeps a reference to an enclosing V2DoctorInfo.
	 * Code outside this class must create one as outer.new VerifiedIdentity(), and serializing an
	 * instance also writes that enclosing object. Its fields share names with fields of the outer
	 * class but hold separate values.
	 */
	@SuppressWarnings("unused")
	public class VerifiedIdentity implements Serializable{
		private String title;
		private int userType;
		private String desc;
		private String realName;
		private String avatar;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getUserType() {
			return userType;
		}

		public void setUserType(int userType) {
			this.userType = userType;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}
