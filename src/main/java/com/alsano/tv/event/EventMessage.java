package com.alsano.tv.event;

/**
 * A message between the app's parts, sent through EventBus: 25 carries a lottery (arg 0) or draw
 * (arg 1) list as payload; 26 carries the goods id of a finished video as data; 0 to 3 tell the
 * menu which of its pages lost focus or is empty.
 */
public class EventMessage {

    public final int type;
    public int arg;
    public Object payload;
    public int data;

    public EventMessage(int type, int arg, Object payload) {
        this.type = type;
        this.arg = arg;
        this.payload = payload;
    }

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, int data) {
        this.type = type;
        this.data = data;
    }
}
