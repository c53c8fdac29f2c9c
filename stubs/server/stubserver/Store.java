/*
 * Stand-in backend's in-memory data (part of the stand-in server, not the real service): users
 * with their accounts, tokens and tickets, rooms with their tags, and gifts. Seeded at start;
 * what a call writes, later calls read back.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    public static final class User {
        public long uid;
        public long selnerexNo;
        public String phone;
        public String password;
        public String nick;
        public String avatar;
        public int gender;
        public long birth;
        public String signture;
        public long gold;
        public boolean newUser;
        /** a returning user, whom the recall offer (/user/checkLostUser, /user/goback) is for */
        public boolean lost;
        /** the user's experience level (sound effects in a room ask for 10): seeded Alice is at 10, others at 1 */
        public int level = 1;
        /** the user's noble level (0: no noble); a noble owner may lock their room with a password */
        public int nobleLevel;
        /** how the account came (the user info's bindType; 2: through Facebook or Google): seeded Carol came through Facebook */
        public int bindType;
    }

    public static final class Room {
        public long roomId;
        public long uid;
        public String title;
        public int tagId;
        public String avatar;
        public int onlineNum;
        public boolean valid = true;
        public int type;
        public int countryId;
        public String roomDesc;
        /** uids of the room's admins and of its members. */
        public final java.util.Set<Long> managers = ConcurrentHashMap.newKeySet();
        public final java.util.Set<Long> members = ConcurrentHashMap.newKeySet();
    }

    public static final class Tag {
        public int id;
        public String name;

        Tag(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static final class Gift {
        public int giftId;
        public String giftName;
        public long goldPrice;
        public String giftUrl;
    }

    public static final class Sound {
        public long soundId;
        public String soundName;
        public String filePath;
        public String seq;
        public boolean status = true;
        public long createTime;
        public long updateTime;
    }

    public final List<Sound> sounds = new ArrayList<>();
    public final Map<Long, User> users = new ConcurrentHashMap<>();
    public final Map<Long, Room> rooms = new ConcurrentHashMap<>();
    public final List<Tag> tags = new ArrayList<>();
    public final Map<Integer, Gift> gifts = new ConcurrentHashMap<>();
    /** Room uid -> the room's game state (MiniGameArea): status, gameId, gameName, startUid. */
    public final Map<Long, Map<String, Object>> roomGames = new ConcurrentHashMap<>();
    /** Saved 1v1 game results (MiniGameArea) by the message id they came with ("" for none). */
    public final Map<String, String> gameResults = new ConcurrentHashMap<>();
    /** Room uid -> gold of the gifts sent in that room (AvRoomArea): the room's PK strength and rocket read it. */
    public final Map<Long, Long> roomGiftGold = new ConcurrentHashMap<>();
    /** uid -> (gift id -> how many of it the user received) (AvRoomArea's gift send): the user's gift wall (SocialArea) reads it. */
    public final Map<Long, Map<Integer, Integer>> giftsReceived = new ConcurrentHashMap<>();
    /** Inter-room PK invitations (PkArea) by the inviting room's uid. */
    public final Map<Long, PkInvite> pkInvites = new ConcurrentHashMap<>();
    /** Room uid -> the members queuing for a team of the room's team PK (RoomPkArea), in the order they joined. */
    public final Map<Long, List<Map<String, Object>>> pkQueues = new ConcurrentHashMap<>();

    public static final class PkInvite {
        public long recordId;
        public long roomUid;
        public long targetRoomUid;
        public long validUntil;
    }

    /** uid -> uids of the rooms that user entered, latest first. */
    public final Map<Long, List<Long>> recentVisits = new ConcurrentHashMap<>();
    /** access token -> uid */
    public final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    /** ticket -> uid */
    public final Map<String, Long> tickets = new ConcurrentHashMap<>();
    private final AtomicLong nextUid = new AtomicLong(100000);
    /** A user's picture until they upload one: a small blue square, as a data URL the app's image loader reads. */
    public static final String PICTURE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPwmvAIK2IYWhIAOU1vAbrq2bEAAAAASUVORK5CYII=";

    static Store seeded() {
        Store s = new Store();
        s.addUser("86-13800000001", "12345678", "Alice", 2).level = 10;
        s.addUser("86-13800000002", "12345678", "Bob", 1);
        Store.User carol = s.addUser("86-13800000003", "12345678", "Carol", 2);
        carol.nobleLevel = 1;
        carol.bindType = 2;
        s.tags.add(new Tag(1, "Hot"));
        s.tags.add(new Tag(2, "Chat"));
        s.tags.add(new Tag(3, "Music"));
        long roomId = 5000;
        for (User u : s.users.values()) {
            Room r = new Room();
            r.roomId = roomId++;
            r.uid = u.uid;
            r.title = u.nick + "'s room";
            r.tagId = 1 + (int) (r.roomId % 3);
            r.avatar = u.avatar;
            r.countryId = 1 + (int) (r.roomId % 2);
            s.rooms.put(r.uid, r);
        }
        String[] names = {"Rose", "Heart", "Car"};
        long[] prices = {1, 10, 100};
        for (int i = 0; i < names.length; i++) {
            Gift g = new Gift();
            g.giftId = i + 1;
            g.giftName = names[i];
            g.goldPrice = prices[i];
            g.giftUrl = PICTURE;
            s.gifts.put(g.giftId, g);
        }
        String[] soundNames = {"Applause", "Laugh", "Cheer"};
        for (int i = 0; i < soundNames.length; i++) {
            Sound sound = new Sound();
            sound.soundId = i + 1;
            sound.soundName = soundNames[i];
            sound.filePath = "sounds/" + soundNames[i].toLowerCase() + ".mp3";
            sound.seq = String.valueOf(i + 1);
            sound.createTime = sound.updateTime = System.currentTimeMillis();
            s.sounds.add(sound);
        }
        return s;
    }

    public User addUser(String phone, String password, String nick, int gender) {
        User u = new User();
        u.uid = nextUid.incrementAndGet();
        u.selnerexNo = 800000 + u.uid % 100000;
        u.phone = phone;
        u.password = password;
        u.nick = nick;
        u.avatar = nick == null ? null : PICTURE;
        u.gender = gender;
        u.gold = 1000;
        users.put(u.uid, u);
        return u;
    }

    /** Finds a user by the account name the app sends: the phone with or without its area code. */
    public User findByAccount(String account) {
        if (account == null) {
            return null;
        }
        for (User u : users.values()) {
            if (account.equals(u.phone) || u.phone.endsWith("-" + account) || account.equals(String.valueOf(u.selnerexNo))) {
                return u;
            }
        }
        return null;
    }

    /** The room with the room id the app sends (rooms are keyed by their owner's uid). */
    public Room roomById(long roomId) {
        for (Room room : rooms.values()) {
            if (room.roomId == roomId) {
                return room;
            }
        }
        return null;
    }

    public String issueAccessToken(long uid) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, uid);
        return token;
    }

    public String issueTicket(long uid) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, uid);
        return ticket;
    }
}
