package com.dratavan.selnerex.teamcore.event;

/**
 * Posted on the RxBus when a member was removed from a family group (from the member search);
 * the group's member list reloads on it.
 */
public class TeamMemberKickedEvent {
}
