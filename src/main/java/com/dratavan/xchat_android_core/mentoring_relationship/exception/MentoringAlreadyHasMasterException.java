package com.dratavan.xchat_android_core.mentoring_relationship.exception;

/**
 * The server refused a mentoring call because the apprentice is already bound to another master.
 */
public class MentoringAlreadyHasMasterException extends Exception {
    public MentoringAlreadyHasMasterException(String message) {
        super(message);
    }
}
