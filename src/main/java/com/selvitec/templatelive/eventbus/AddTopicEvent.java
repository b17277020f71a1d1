/*
 * Holds an immutable pair of strings, a topic text and an id; both are set once in the constructor
 * and read through getters.
 */
package com.selvitec.templatelive.eventbus;

public class AddTopicEvent {
    private final String topicadd;
    private final String id;

    public AddTopicEvent(String tvAdd, String id) {
        this.topicadd = tvAdd;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTopicadd() {
        return topicadd;
    }
}
