/*
 * One page of case records from a paged list answer, with the page count; fields are set only by
 * reflection.
 */
package com.org.weiyilewen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class V2CaseRecordInfo implements MultiItemEntity {
    /**
     * Null when the answer has no content object; callers must check before reading any field from
     * it.
     */
    private BizContentDTO bizContent;
    /**
     * Read twice: as itself and as the adapter's item type, so a value with no registered layout
     * reaches the adapter unchanged.
     */
    private int bizType;
    private String doctorUserName;
    /**
     * Primitive ids read 0 when absent, so a missing id cannot be told apart from an id of 0.
     */
    private long bizId;
    private long id;
    /**
     * Kept as a String here while userId is a long, so the two cannot be compared without
     * conversion.
     */
    private String patientUserId;
    private int type;
    private String categoryId;
    /**
     * Stored exactly as sent; nothing here parses or reformats it.
     */
    private String time;
    private int bizStatus;
    private String patientUserName;
    private String title;
    private long userId;
    private int userType;

    public BizContentDTO getBizContent() {
        return bizContent;
    }

    public int getBizType() {
        return bizType;
    }

    public String getDoctorUserName() {
        return doctorUserName;
    }

    public long getBizId() {
        return bizId;
    }

    public long getId() {
        return id;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public int getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTime() {
        return time;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public String getPatientUserName() {
        return patientUserName;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The row's layout in the case-record book is that of its kind of entry (bizType).
     */
    @Override
    public int getItemType() {
        return bizType;
    }

    /**
     * Carries every field any kind of entry uses; which ones are filled depends on the answer, so
     * any String or list here may be null.
     */
    public static class BizContentDTO {
        private String files;
        private String doctorUserId;
        private String chiefComplaint;
        private String diagName;
        /**
         * Height and weight stay Strings as sent; any arithmetic needs parsing and a check for
         * null or non-numeric text.
         */
        private String height;
        private String medication;
        private String pastIllnessHistory;
        private String presentIllnessHistory;
        private String remark;
        private String visitTime;
        private String visitorName;
        private String weight;
        private String visitorId;
        private String answerAnalysisUrl;
        private String answerId;
        private String caseFollowupName;
        /**
         * Holds child records of the same outer type, each with its own bizContent, so walking it
         * is recursive; the depth is not bounded here.
         */
        private List<V2CaseRecordInfo> contentList;
        private String diseaseDescription;
        private String diseaseName;
        /**
         * An int, so it reads 0 both when the answer sends 0 and when it omits the key.
         */
        private int finish;
        private String id;
        private String name;
        /**
         * Its patientFamilyHistory is an int, while the same-named field one level up is a String.
         */
        private PatientEntityDTO patientEntity;
        private String patientFamilyHistory;
        private String pictures;
        private String record;
        private String remindDate;
        private String result;
        private String sendId;
        private String status;
        private String surveyName;
        /**
         * Null when absent; each element pairs an int treatType (0 if missing) with a remark.
         */
        private List<TrateListDTO> trateList;

        public String getFiles() {
            return files;
        }

        public String getDoctorUserId() {
            return doctorUserId;
        }

        public String getChiefComplaint() {
            return chiefComplaint;
        }

        public String getDiagName() {
            return diagName;
        }

        public String getHeight() {
            return height;
        }

        public String getMedication() {
            return medication;
        }

        public String getPastIllnessHistory() {
            return pastIllnessHistory;
        }

        public String getPresentIllnessHistory() {
            return presentIllnessHistory;
        }

        public String getRemark() {
            return remark;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public String getWeight() {
            return weight;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public String getAnswerAnalysisUrl() {
            return answerAnalysisUrl;
        }

        public String getAnswerId() {
            return answerId;
        }

        public String getCaseFollowupName() {
            return caseFollowupName;
        }

        public List<V2CaseRecordInfo> getContentList() {
            return contentList;
        }

        public String getDiseaseDescription() {
            return diseaseDescription;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public int getFinish() {
            return finish;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public PatientEntityDTO getPatientEntity() {
            return patientEntity;
        }

        public String getPatientFamilyHistory() {
            return patientFamilyHistory;
        }

        public String getPictures() {
            return pictures;
        }

        public String getRecord() {
            return record;
        }

        public String getRemindDate() {
            return remindDate;
        }

        public String getResult() {
            return result;
        }

        public String getSendId() {
            return sendId;
        }

        public String getStatus() {
            return status;
        }

        public String getSurveyName() {
            return surveyName;
        }

        public List<TrateListDTO> getTrateList() {
            return trateList;
        }

        public static class PatientEntityDTO {
            private String diseaseDescription;
            private String diseaseName;
            private int patientFamilyHistory;

            public String getDiseaseDescription() {
                return diseaseDescription;
            }

            public String getDiseaseName() {
                return diseaseName;
            }

            public int getPatientFamilyHistory() {
                return patientFamilyHistory;
            }
        }

        public static class TrateListDTO {
            private int treatType;
            private String remark;

            public int getTreatType() {
                return treatType;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
