/*
 * Stand-in backend, camel race area (part of the stand-in server, not the real service): the
 * betting race of an act. Each act runs rounds one after another: bets are taken until the round's
 * atime, then two spirits race (start animation, then the run) until rtime, and the round shows
 * its result until etime, when the next round opens; the round's result and the camels' run are told from the close
 * of betting. A bet takes gold from the user in the store;
 * when a round is over, the bets on the winner get twice their amount back. Finished rounds, the
 * user's bet results and the last round's winners are read back from what the rounds hold. Each
 * camel's picture in the race is a small SVGA movie served here, a plain block of the camel's colour,
 * and its picture in the round's result and on the betting sheet (the spirit's url, and urlLeft for the camel drawn
 * facing left, the same plain block) a PNG of that block.
 */
package stubserver;

import com.selnerex.main.proto.PbBet;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.DeflaterOutputStream;

final class RaceArea implements StubServer.Area {

    static final String BASE = "/allo-activity-service/camelGame/pb/";
    static final long BET_MS = 30_000, RACE_MS = 10_000, SHOW_MS = 5_000;
    /** The start animation's length: the app asks for the running race this long after betting closes. */
    static final int ANIMATION_SECONDS = 5;
    static final long[] SPIRIT_IDS = {1001, 1002};
    static final String[] SPIRIT_NAMES = {"Red camel", "Blue camel"};
    /** Each camel's colour, its picture in the race a plain block of it. */
    static final int[] SPIRIT_COLORS = {0xD03A2F, 0x2F6FD0};
    static final int[] PRICES = {100, 500, 1000};

    static final class Bet {
        long uid;
        long spiritId;
        long amount;
        long ctime;
    }

    static final class Round {
        long actId;
        long gameId;
        long stime;
        long winSpiritId;
        boolean settled;
        final Map<Long, List<Integer>> distances = new LinkedHashMap<>();
        final List<Bet> bets = new ArrayList<>();

        long atime() {
            return stime + BET_MS;
        }

        long rtime() {
            return atime() + ANIMATION_SECONDS * 1000L + RACE_MS;
        }

        long etime() {
            return rtime() + SHOW_MS;
        }
    }

    private final Map<Long, List<Round>> rounds = new LinkedHashMap<>();
    private final Random random = new Random();
    private long nextGameId = 1;
    private Store store;
    private String url;

    @Override
    public void register(StubServer server, Store store) {
        this.store = store;
        this.url = server.url();
        server.on("/race/camel.png", r -> StubServer.Answer.image(FaceArea.square(SPIRIT_COLORS[indexOf(Long.parseLong(r.param("id")))], 0)));
        server.on("/race/camel.svga", r -> StubServer.Answer.image(camelSvga(SPIRIT_COLORS[indexOf(Long.parseLong(r.param("id")))])));
        server.on(BASE + "getActInfo", r -> {
            PbHttpReq.PbBetActInfoReq req = r.pb(PbHttpReq.PbBetActInfoReq.parser());
            PbBet.PbBetActInfo.Builder info = PbBet.PbBetActInfo.newBuilder()
                    .setRemark("Bet on a camel while betting is open; a bet on the winner pays twice its amount.");
            for (int i = 0; i < SPIRIT_IDS.length; i++) {
                info.addSpirits(spirit(i, null, 0));
            }
            return StubServer.Answer.pb(PbHttpResp.PbBetActInfoResp.newBuilder().setActInfo(info).build());
        });
        server.on(BASE + "getCurGameRound", r -> {
            PbHttpReq.PbBetGameRoundInfoReq req = r.pb(PbHttpReq.PbBetGameRoundInfoReq.parser());
            synchronized (this) {
                Round round = current(req.getActId());
                return StubServer.Answer.pb(PbHttpResp.PbBetGameRoundInfoResp.newBuilder()
                        .setGameRoundInfo(info(round, r.uid())).build());
            }
        });
        server.on(BASE + "getGameRound", r -> {
            PbHttpReq.PbBetGetGameRoundReq req = r.pb(PbHttpReq.PbBetGetGameRoundReq.parser());
            synchronized (this) {
                Round round = byId(req.getGameId());
                if (round == null) {
                    return StubServer.Answer.pbError(404, "no such round");
                }
                return StubServer.Answer.pb(PbHttpResp.PbBetGameRoundInfoResp.newBuilder()
                        .setGameRoundInfo(info(round, r.uid())).build());
            }
        });
        server.on(BASE + "auth/betGameRound", r -> {
            PbHttpReq.PbBetReq req = r.pb(PbHttpReq.PbBetReq.parser());
            long uid = r.uid();
            synchronized (this) {
                Round round = byId(req.getGameId());
                if (round == null) {
                    round = current(req.getActId());
                }
                long now = System.currentTimeMillis();
                if (now >= round.atime()) {
                    return StubServer.Answer.pbError(500, "betting for this round is closed");
                }
                if (indexOf(req.getSpiritId()) < 0) {
                    return StubServer.Answer.pbError(500, "no such camel");
                }
                if (req.getAmount() <= 0) {
                    return StubServer.Answer.pbError(500, "the bet must be above zero");
                }
                for (Bet b : round.bets) {
                    if (b.uid == uid) {
                        return StubServer.Answer.pbError(500, "you have already bet in this round");
                    }
                }
                Store.User user = store.users.get(uid);
                if (user == null) {
                    return StubServer.Answer.pbError(404, "user not found");
                }
                if (user.gold < req.getAmount()) {
                    return StubServer.Answer.pbError(2103, "not enough gold");
                }
                user.gold -= req.getAmount();
                Bet bet = new Bet();
                bet.uid = uid;
                bet.spiritId = req.getSpiritId();
                bet.amount = req.getAmount();
                bet.ctime = now;
                round.bets.add(bet);
                return StubServer.Answer.pb(PbHttpResp.PbBetResp.newBuilder().setWallet(user.gold).build());
            }
        });
        server.on(BASE + "pageGameRound", r -> {
            PbHttpReq.PbBetPageGameRoundReq req = r.pb(PbHttpReq.PbBetPageGameRoundReq.parser());
            synchronized (this) {
                List<Round> done = finished(req.getActId());
                int size = req.getPageSize() > 0 ? req.getPageSize() : 20;
                int from = (int) Math.max(0, req.getId()) * size;
                PbHttpResp.PbBetPageGameRoundResp.Builder resp = PbHttpResp.PbBetPageGameRoundResp.newBuilder()
                        .setHasMore(from + size < done.size()).setId(req.getId() + 1);
                for (int i = from; i < Math.min(done.size(), from + size); i++) {
                    Round round = done.get(i);
                    PbBet.PbBetGameRoundRecord.Builder rec = PbBet.PbBetGameRoundRecord.newBuilder()
                            .setGameId(round.gameId).setStime(round.stime).setWinSpiritId(round.winSpiritId);
                    for (int s = 0; s < SPIRIT_IDS.length; s++) {
                        rec.addSpirits(spirit(s, null, 0));
                    }
                    rec.putAllAnimations(animations(round));
                    resp.addRows(rec);
                }
                return StubServer.Answer.pb(resp.build());
            }
        });
        server.on(BASE + "pageBetResult", r -> {
            PbHttpReq.PbBetPageResultReq req = r.pb(PbHttpReq.PbBetPageResultReq.parser());
            long uid = r.uid();
            synchronized (this) {
                List<PbBet.PbBetResultInfo> mine = new ArrayList<>();
                for (Round round : finished(req.getActId())) {
                    for (Bet b : round.bets) {
                        if (b.uid == uid) {
                            boolean win = b.spiritId == round.winSpiritId;
                            mine.add(PbBet.PbBetResultInfo.newBuilder().setIsWin(win ? 1 : 0).setCtime(b.ctime)
                                    .setPayTotalAmount(b.amount).setAwardAmount(win ? b.amount * 2 : 0)
                                    .setSpiritId(b.spiritId).setWinSpiritId(round.winSpiritId).build());
                        }
                    }
                }
                int size = req.getPageSize() > 0 ? req.getPageSize() : 20;
                int from = (int) Math.max(0, req.getId()) * size;
                PbHttpResp.PbBetPageResultResp.Builder resp = PbHttpResp.PbBetPageResultResp.newBuilder()
                        .setHasMore(from + size < mine.size()).setId(req.getId() + 1);
                for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                    resp.addRows(mine.get(i));
                }
                return StubServer.Answer.pb(resp.build());
            }
        });
        server.on(BASE + "getLastRoundWiners", r -> {
            PbHttpReq.PbLastRoundWinerReq req = r.pb(PbHttpReq.PbLastRoundWinerReq.parser());
            synchronized (this) {
                List<Round> done = finished(req.getActId());
                PbHttpResp.PbLastRoundWinerResp.Builder resp = PbHttpResp.PbLastRoundWinerResp.newBuilder();
                if (!done.isEmpty()) {
                    Round last = done.get(0);
                    resp.setLastRoundWinSpiritId(last.winSpiritId);
                    for (Bet b : last.bets) {
                        Store.User user = store.users.get(b.uid);
                        if (b.spiritId == last.winSpiritId && user != null) {
                            resp.addBetWiners(PbBet.PbBetWiner.newBuilder().setNickName(user.nick == null ? "" : user.nick));
                        }
                    }
                }
                return StubServer.Answer.pb(resp.build());
            }
        });
    }

    /** The act's open round; a round past its etime is settled and the next one opens. */
    private Round current(long actId) {
        List<Round> list = rounds.computeIfAbsent(actId, k -> new ArrayList<>());
        long now = System.currentTimeMillis();
        Round last = list.isEmpty() ? null : list.get(list.size() - 1);
        settle(actId);
        if (last == null || now >= last.etime()) {
            Round round = new Round();
            round.actId = actId;
            round.gameId = nextGameId++;
            round.stime = now;
            round.winSpiritId = SPIRIT_IDS[random.nextInt(SPIRIT_IDS.length)];
            // each camel's way along the track (percent) at the end of each second: the winner reaches 100, the other less
            int seconds = (int) (RACE_MS / 1000);
            for (long id : SPIRIT_IDS) {
                List<Integer> steps = new ArrayList<>();
                int way = 0;
                for (int s = 0; s < seconds; s++) {
                    way += id == round.winSpiritId ? 10 : 8 + random.nextInt(2);
                    steps.add(way);
                }
                round.distances.put(id, steps);
            }
            list.add(round);
            last = round;
        }
        return last;
    }

    /** Pays the winners of every round of the act whose race is over. */
    private void settle(long actId) {
        long now = System.currentTimeMillis();
        for (Round round : rounds.getOrDefault(actId, new ArrayList<>())) {
            if (!round.settled && now >= round.rtime()) {
                round.settled = true;
                for (Bet b : round.bets) {
                    Store.User user = store.users.get(b.uid);
                    if (b.spiritId == round.winSpiritId && user != null) {
                        user.gold += b.amount * 2;
                    }
                }
            }
        }
    }

    /** The act's settled rounds, latest first. */
    private List<Round> finished(long actId) {
        settle(actId);
        List<Round> done = new ArrayList<>();
        for (Round round : rounds.getOrDefault(actId, new ArrayList<>())) {
            if (round.settled) {
                done.add(0, round);
            }
        }
        return done;
    }

    private Round byId(long gameId) {
        for (List<Round> list : rounds.values()) {
            for (Round round : list) {
                if (round.gameId == gameId) {
                    settle(round.actId);
                    return round;
                }
            }
        }
        return null;
    }

    private static int indexOf(long spiritId) {
        for (int i = 0; i < SPIRIT_IDS.length; i++) {
            if (SPIRIT_IDS[i] == spiritId) {
                return i;
            }
        }
        return -1;
    }

    private PbBet.PbGameRoundInfo info(Round round, long uid) {
        long now = System.currentTimeMillis();
        PbBet.PbGameRoundInfo.Builder info = PbBet.PbGameRoundInfo.newBuilder()
                .setActId(round.actId).setGameId(round.gameId).setGameStatus(now < round.atime() ? 0 : 1)
                .setSystime(now).setAtime(round.atime()).setRtime(round.rtime()).setEtime(round.etime())
                .setTransAnimationUrl("game_start.svga").setTransAnimationDuration(ANIMATION_SECONDS);
        for (int i = 0; i < SPIRIT_IDS.length; i++) {
            info.addSpirits(spirit(i, round, uid));
        }
        for (int price : PRICES) {
            info.addPayPrices(price);
        }
        info.putAllAnimations(animations(round));
        if (now >= round.atime()) {
            info.addResultSpirits(round.winSpiritId);
            for (long id : SPIRIT_IDS) {
                if (id != round.winSpiritId) {
                    info.addResultSpirits(id);
                }
            }
        }
        return info.build();
    }

    private PbBet.PbBetSpiritInfo spirit(int index, Round round, long uid) {
        long id = SPIRIT_IDS[index];
        long bet = 0;
        int wins = 0;
        if (round != null) {
            for (Bet b : round.bets) {
                if (b.uid == uid && b.spiritId == id) {
                    bet += b.amount;
                }
            }
            for (Round r : rounds.getOrDefault(round.actId, new ArrayList<>())) {
                if (r.settled && r.winSpiritId == id) {
                    wins++;
                }
            }
        }
        return PbBet.PbBetSpiritInfo.newBuilder().setSpiritId(id).setSpiritName(SPIRIT_NAMES[index]).setSvgaUrl(url + "race/camel.svga?id=" + id)
                .setUrl(url + "race/camel.png?id=" + id).setUrlLeft(url + "race/camel.png?id=" + id)
                .setRemark(SPIRIT_NAMES[index]).setWinNum(wins).setUserBetAmount(bet).build();
    }

    private static Map<Long, PbBet.PbAnimationDatas> animations(Round round) {
        Map<Long, PbBet.PbAnimationDatas> map = new LinkedHashMap<>();
        for (Map.Entry<Long, List<Integer>> e : round.distances.entrySet()) {
            PbBet.PbAnimationDatas.Builder data = PbBet.PbAnimationDatas.newBuilder();
            for (int s = 0; s < e.getValue().size(); s++) {
                data.addRacingCarAnimations(PbBet.PbRacingCarAnimationData.newBuilder().setTime(s + 1).setDistance(e.getValue().get(s)));
            }
            map.put(e.getKey(), data.build());
        }
        return map;
    }

    /**
     * A one-frame SVGA 2.x movie (a deflated protobuf MovieEntity): a block of the colour (FaceArea's square),
     * its one image drawn by its one sprite over the whole view box.
     */
    private static byte[] camelSvga(int rgb) throws Exception {
        ByteArrayOutputStream layout = new ByteArrayOutputStream(), frame = new ByteArrayOutputStream(),
                sprite = new ByteArrayOutputStream(), entry = new ByteArrayOutputStream(),
                params = new ByteArrayOutputStream(), movie = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(layout);
        out.writeFloat(3, 64);
        out.writeFloat(4, 48);
        out.flush();
        out = CodedOutputStream.newInstance(frame);
        out.writeFloat(1, 1);
        out.writeByteArray(2, layout.toByteArray());
        out.flush();
        out = CodedOutputStream.newInstance(sprite);
        out.writeString(1, "camel");
        out.writeByteArray(2, frame.toByteArray());
        out.flush();
        out = CodedOutputStream.newInstance(entry);
        out.writeString(1, "camel");
        out.writeByteArray(2, FaceArea.square(rgb, 0));
        out.flush();
        out = CodedOutputStream.newInstance(params);
        out.writeFloat(1, 64);
        out.writeFloat(2, 48);
        out.writeInt32(3, 20);
        out.writeInt32(4, 1);
        out.flush();
        out = CodedOutputStream.newInstance(movie);
        out.writeString(1, "2.0.0");
        out.writeByteArray(2, params.toByteArray());
        out.writeByteArray(3, entry.toByteArray());
        out.writeByteArray(4, sprite.toByteArray());
        out.flush();
        ByteArrayOutputStream svga = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflated = new DeflaterOutputStream(svga)) {
            deflated.write(movie.toByteArray());
        }
        return svga.toByteArray();
    }
}
