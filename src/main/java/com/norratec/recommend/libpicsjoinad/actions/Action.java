package com.norratec.recommend.libpicsjoinad.actions;

public interface Action {
    void perform(String url);
}
