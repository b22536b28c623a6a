/*
 * Carries one request to open an applet from a chat card to its EventBus handler. type is fixed at
 * construction. The sender fills only the fields that applet needs through setters before posting,
 * so any field left unset reads as null, false or 0. The same object reaches the handler, so
 * changes made after posting are visible to it.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

/**
 * EventBus event asking to open an applet page from a chat card. type names the applet ("HIM",
 * "home_him", "material", "question", "file", "case", "diagnosis_guide"); the other fields are the
 * page and its parameters. "patienteducation" (an education card's posts, postId) opens the app's
 * list of those posts instead.
 */
public class EventStartApplet {
    /**
     * The only field set by the constructor and the only one that cannot change afterwards.
     */
    private final String type;
    private String path;
    private boolean fromCard;
    private String groupId;
    private int avatar;
    private String contId;
    private String id;
    private String param;
    private String receiverUserID;
    private String patientId;
    private boolean team;
    private String diseaseId;
    private String diseaseName;
    private int pathState;
    private String postId;
    private String username;

    /**
     * type is not checked; a value outside the listed applets still builds an event.
     */
    public EventStartApplet(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFromCard() {
        return fromCard;
    }

    public void setFromCard(boolean fromCard) {
        this.fromCard = fromCard;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getReceiverUserID() {
        return receiverUserID;
    }

    public void setReceiverUserID(String receiverUserID) {
        this.receiverUserID = receiverUserID;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public boolean isTeam() {
        return team;
    }

    public void setTeam(boolean team) {
        this.team = team;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public int getPathState() {
        return pathState;
    }

    public void setPathState(int pathState) {
        this.pathState = pathState;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
