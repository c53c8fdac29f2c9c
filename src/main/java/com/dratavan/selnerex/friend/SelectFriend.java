/*
 * Identifies one chosen conversation by session id and session type; equals and hashCode compare
 * both fields, so a freshly built instance matches a stored one in list contains and remove calls.
 */
package com.dratavan.selnerex.friend;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

@Data
public class SelectFriend implements Serializable {

    private String sessionId;
    private int sessionType;

    @Override
    public int hashCode() {
        return Objects.hash(sessionId, sessionType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SelectFriend other = (SelectFriend) obj;
        return sessionType == other.sessionType && Objects.equals(sessionId, other.sessionId);
    }
}
