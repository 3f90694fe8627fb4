/*
 * Holds the new nickname, set once in the constructor and never changed.
 */
package com.aldetra.ms.event;

/**
 * 昵称修改
 */
public class EditNameEvent {
    private String newName;

    public EditNameEvent(String newName) {
        this.newName = newName;
    }

    public String getNewName() {
        return newName;
    }
}
