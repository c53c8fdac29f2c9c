package com.dratavan.xchat_android_core.mentoring_relationship.exception;

/**
 * The server refused a mentoring call because the mission between the master and the apprentice
 * is over (its time has run out, or it was never given).
 */
public class MentoringMissionExpiredException extends Exception {
    public MentoringMissionExpiredException(String message) {
        super(message);
    }
}
