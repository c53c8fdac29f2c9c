// Stand-in for the NetEase NIM UIKit team provider (com.netease.nim.uikit.api.model.team.TeamProvider):
// an in-memory team cache. Teams put here are found by id; a fetch of an unknown id reports failure.
package com.netease.nim.uikit.api.model.team;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TeamProvider {
    private final Map<String, Team> teams = new ConcurrentHashMap<>();

    public Team getTeamById(String teamId) {
        return teamId == null ? null : teams.get(teamId);
    }

    public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
        final Team team = getTeamById(teamId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onResult(team != null, team, team != null ? 200 : 404);
            }
        });
    }

    /** Adds or replaces a team in the cache. */
    public void putTeam(Team team) {
        teams.put(team.getId(), team);
    }
}
