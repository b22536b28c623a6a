/*
 * One service item for the list screens: name, count, flags, type, dictionary key and message
 * state, all changeable through setters. num can be set from an int or from text, and the text
 * form parses into the same int field.
 */
package com.org.weiyilewen.model;

public class ExclusiveBean {
    private String name;
    private int num;
    private boolean status;
    private int type;
    private String dictkey;
    private int messageStates;
    private boolean chexd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * The usage limit as the service-package answers carry it, as text ("0" for no limit).
     */
    public void setNum(String num) {
        // Example: "5" stores 5. Integer.parseInt throws NumberFormatException on null, empty,
        // non-numeric text or values outside int range, so such input never reaches num.
        this.num = Integer.parseInt(num);
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDictkey() {
        return dictkey;
    }

    public void setDictkey(String dictkey) {
        this.dictkey = dictkey;
    }

    public int getMessageStates() {
        return messageStates;
    }

    public void setMessageStates(int messageStates) {
        this.messageStates = messageStates;
    }

    public boolean getChexd() {
        return chexd;
    }

    public void setChexd(boolean chexd) {
        this.chexd = chexd;
    }
}
