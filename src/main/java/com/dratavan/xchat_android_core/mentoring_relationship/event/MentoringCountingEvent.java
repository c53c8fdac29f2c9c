/*
 * Holds one long, millisUntilFinished, with Lombok accessors whose setters return the event for
 * chaining.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.event;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class MentoringCountingEvent {

    private long millisUntilFinished;

}
