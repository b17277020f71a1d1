package com.selvitec.templatelive.bean;

/**
 * One emoji of the private-chat emoji panel; content is the text appended to the input.
 */
public class Emoji {

    /**
     * Appended to the input as it is, so it must be the exact text to insert.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
