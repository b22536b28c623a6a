/*
 * Holds one survey entry as five strings: an id, a name, the link used to answer it, and two
 * result links. The two result links, linkResult and answerResultUrl, are stored and returned
 * separately even though both are described as result links.
 */
package com.org.weiyilewen.model;

public class AssessmentBean {

    //答题ID
    private String id;
    //答题结果链接
    private String linkResult;
    //答题链接
    private String answerUrl;
    //答题结果链接
    private String answerResultUrl;
    //答题名
    private String surveyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkResult() {
        return linkResult;
    }

    public void setLinkResult(String linkResult) {
        this.linkResult = linkResult;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public String getAnswerResultUrl() {
        return answerResultUrl;
    }

    public void setAnswerResultUrl(String answerResultUrl) {
        this.answerResultUrl = answerResultUrl;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }
}
