/*
 * Read-only set of message counters, their display texts and a contId. With no setters and no
 * constructor arguments, its private fields can only be filled from outside through reflection.
 */
package com.org.weiyilewen.model.event;

public class V2EventMessageSystemNum {
    private int consultation;
    private int system;
    private long contId;
    private int maService;
    private String consultationText;
    private String maServiceText;

    public int getConsultation() {
        return consultation;
    }

    public int getSystem() {
        return system;
    }

    public long getContId() {
        return contId;
    }

    public int getMaService() {
        return maService;
    }

    public String getConsultationText() {
        return consultationText;
    }

    public String getMaServiceText() {
        return maServiceText;
    }
}
