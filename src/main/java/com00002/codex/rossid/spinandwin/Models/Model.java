package com00002.codex.rossid.spinandwin.Models;

public class Model {
    String title;

    public Model(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
