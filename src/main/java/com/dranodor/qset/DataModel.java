/*
 * Holds one card's name, period, id, topic, duration, colour and image as a plain value object,
 * set once through the constructor and read through getters.
 */
package com.dranodor.qset;

public class DataModel {
    String name;
    String period;
    /**
     * id_ is exposed as getId; image is a resource id held as an int.
     */
    int id_, image;
    String topic;
    String duration;
    String cardColor;

    /**
     * Argument order differs from field order: image comes last, after cardColor.
     */
    public DataModel(String name, String period, int id_, String topic, String duration, String cardColor, int image) {
        this.name = name;
        this.period = period;
        this.id_ = id_;
        this.topic = topic;
        this.duration = duration;
        this.cardColor = cardColor;
        this.image = image;

    }

    public String getName() {
        return name;
    }

    public String getPeriod() {
        return period;
    }

    public int getImage() {
        return image;
    }

    public String getTopic() {
        return topic;
    }

    public String getDuration() {
        return duration;
    }

    public String getCardColor() {
        return cardColor;
    }

    public int getId() {
        return id_;
    }
}
