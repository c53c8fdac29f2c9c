/*
 * Stand-in backend, feedback area (part of the stand-in server, not the real service): a user's
 * feedbacks with their entries (first text, then each addition), their status (4 = closed), whether
 * the user has seen the latest reply, and the log URLs sent after saving. Kept per store.
 */
package stubserver;

import com.selnerex.main.proto.PbFeedback;
import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbHttpResp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class FeedbackArea implements StubServer.Area {

    /** One feedback of one user. */
    public static final class Feedback {
        public long id;
        public long uid;
        public int questionType;
        public long createTime;
        public long feedbackTime;
        public int status = 1;
        /** a support reply the user has not seen yet */
        public boolean replyNotViewed;
        public String appLogUrl = "";
        public String thirdpartLogUrl = "";
        public final List<PbFeedback.PbFeedbackContext> entries = new CopyOnWriteArrayList<>();
    }

    private static final Map<Store, Map<Long, Feedback>> FEEDBACKS = new WeakHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(700);

    /** id -> feedback, one map per store. */
    public static synchronized Map<Long, Feedback> feedbacks(Store store) {
        return FEEDBACKS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(StubServer server, Store store) {
        Map<Long, Feedback> feedbacks = feedbacks(store);

        server.on("/user/pbFeedback/saveV2", r -> StubServer.Answer.pb(PbHttpResp.PbFeedbackSaveResp.newBuilder()
                .setId((int) save(feedbacks, r.uid(), r.pb(PbHttpReq.PbFeedbackAddReq.parser())).id).build()));
        server.on("/user/pbFeedback/save", r -> {
            save(feedbacks, r.uid(), r.pb(PbHttpReq.PbFeedbackAddReq.parser()));
            return StubServer.Answer.pb(null);
        });
        server.on("/user/pbFeedback/addFeedback", r -> {
            PbHttpReq.PbFeedbackAdditionalReq req = r.pb(PbHttpReq.PbFeedbackAdditionalReq.parser());
            Feedback f = own(feedbacks, r.uid(), req.getFeedbackId());
            if (f == null) return StubServer.Answer.pbError(404, "no such feedback");
            if (f.status == 4) return StubServer.Answer.pbError(1601, "this feedback is closed");
            f.entries.add(entry(req.getContext(), req.getImgUrls()));
            return StubServer.Answer.pb(null);
        });
        server.on("/user/pbFeedback/getFeedbackById", r -> {
            Feedback f = own(feedbacks, r.uid(), r.pb(PbHttpReq.PbFeedbackDetailReq.parser()).getFeedbackId());
            if (f == null) return StubServer.Answer.pbError(404, "no such feedback");
            return StubServer.Answer.pb(PbHttpResp.PbFeedbackDetailResp.newBuilder()
                    .addAllFeedbackContextList(f.entries).setStatus(f.status).setFeedbackTime(f.feedbackTime).build());
        });
        server.on("/user/pbFeedback/getFeedbackByUid", r -> {
            PbHttpResp.PbFeedbackListResp.Builder list = PbHttpResp.PbFeedbackListResp.newBuilder();
            feedbacks.values().stream().filter(f -> f.uid == r.uid())
                    .sorted((a, b) -> Long.compare(b.createTime, a.createTime))
                    .forEach(f -> list.addFeedbackList(PbFeedback.PbFeedbackInfo.newBuilder().setId(f.id)
                            .setCreateTime(f.createTime).setContext(f.entries.get(0).getContext()).setStatus(f.status)));
            return StubServer.Answer.pb(list.build());
        });
        server.on("/user/pbFeedback/finishFeedback", r -> {
            Feedback f = own(feedbacks, r.uid(), r.pb(PbHttpReq.PbFeedbackViewedReq.parser()).getFeedbackId());
            if (f == null) return StubServer.Answer.pbError(404, "no such feedback");
            if (f.status == 4) return StubServer.Answer.pbError(1601, "this feedback is closed");
            f.status = 4;
            return StubServer.Answer.pb(null);
        });
        server.on("/user/pbFeedback/viewedFeedbackReply", r -> {
            Feedback f = own(feedbacks, r.uid(), r.pb(PbHttpReq.PbFeedbackViewedReq.parser()).getFeedbackId());
            if (f != null) f.replyNotViewed = false;
            return StubServer.Answer.pb(null);
        });
        server.on("/user/pbFeedback/getNotViewFeedbackCountByUid", r -> StubServer.Answer.pb(
                PbHttpResp.PbUnViweFeedbackResp.newBuilder().setCount(feedbacks.values().stream()
                        .filter(f -> f.uid == r.uid() && f.replyNotViewed && f.status != 4).count()).build()));
        server.on("/user/pbFeedback/updateFeedbackLogUrl", r -> {
            PbHttpReq.PbFeedbackFillLogReq req = r.pb(PbHttpReq.PbFeedbackFillLogReq.parser());
            Feedback f = own(feedbacks, r.uid(), req.getFeedbackId());
            if (f == null) return StubServer.Answer.pbError(404, "no such feedback");
            f.appLogUrl = req.getAppLogUrl();
            f.thirdpartLogUrl = req.getThirdpartLogUrl();
            return StubServer.Answer.pb(null);
        });
    }

    private static Feedback save(Map<Long, Feedback> feedbacks, long uid, PbHttpReq.PbFeedbackAddReq req) {
        Feedback f = new Feedback();
        f.id = NEXT_ID.incrementAndGet();
        f.uid = uid;
        f.questionType = req.getQuestionType();
        f.createTime = System.currentTimeMillis();
        f.appLogUrl = req.getAppLogUrl();
        f.thirdpartLogUrl = req.getThirdpartLogUrl();
        try {
            // the app sends the picked time as "y-M-d H:m", or nothing
            f.feedbackTime = req.getFeedbackTime().isEmpty() ? 0
                    : new SimpleDateFormat("y-M-d H:m").parse(req.getFeedbackTime()).getTime();
        } catch (ParseException e) {
            f.feedbackTime = 0;
        }
        f.entries.add(entry(req.getContext(), req.getImgUrls()));
        feedbacks.put(f.id, f);
        return f;
    }

    private static Feedback own(Map<Long, Feedback> feedbacks, long uid, long id) {
        Feedback f = feedbacks.get(id);
        return f != null && f.uid == uid ? f : null;
    }

    private static PbFeedback.PbFeedbackContext entry(String context, String imgUrls) {
        return PbFeedback.PbFeedbackContext.newBuilder().setContext(context).setImgUrls(imgUrls)
                .setCreateTime(System.currentTimeMillis()).build();
    }
}
