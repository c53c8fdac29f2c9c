/*
 * Stand-in backend, start-up area: /client/pb/init answers the app's start configuration
 * (PbAppInitVoResp) with its defaults, the public chat hall (its chat room, named by the hall's uid),
 * the wallet's diamond-to-gold rate and a splash picture served here (a plain solid image);
 * queryConfigVals answers the asked server settings it holds (the H5 pages' addresses, on this server).
 */
package stubserver;

import com.selnerex.main.proto.PbHttpReq;
import com.selnerex.main.proto.PbInit;
import com.selnerex.main.proto.PbHttpResp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class InitArea implements StubServer.Area {

    /** The public chat hall: its room id and the uid that names its chat room. */
    static final long HALL_ROOM_ID = 900001, HALL_UID = 900000;

    @Override
    public void register(StubServer server, Store store) {
        server.on("/client/pb/init", request -> StubServer.Answer.pb(PbHttpResp.PbAppInitVoResp.newBuilder()
                // the room faces' config (FaceArea answers it)
                .setFaceJson(PbInit.PbFaceJson.newBuilder().setJson(server.url() + "faces.json").setVersion("1"))
                .setSplashVo(PbInit.PbSplashVo.newBuilder().setPict(server.url() + "splash.png"))
                .setPublicChatRoomId(HALL_ROOM_ID).setPublicChatRoomUid(HALL_UID).setPublicHallChatLevel(1)
                .setExchangeGoldRate(WalletArea.GOLD_PER_DIAMOND)
                // the room games menu's entries (GamesArea answers them)
                .addAllRoomGameList(java.util.Arrays.asList("CrackingEgg", "LuckNumber", "Shoot", "LuckWheel")).build()));
        server.on("/splash.png", request -> {
            BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, 0x7B3FF2);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return StubServer.Answer.image(png.toByteArray());
        });

        Map<String, String> h5 = new LinkedHashMap<>();
        for (String page : new String[]{"camelRankUrl", "camelRechargeUrl", "wealthLevelUrl", "charmLevelUrl",
                "signUrl", "dailyTaskUrl", "nobleIntroUrl", "familyTaskRules"}) {
            h5.put(page, server.url() + "h5/" + page);
        }
        Map<String, String> configs = new LinkedHashMap<>();
        configs.put("app_h5_url", StubServer.GSON.toJson(h5));
        // the camel race's entry in the room games menu (RaceArea answers it)
        configs.put("app_game_switch", "{\"speedRacing\":true}");
        server.on("/allo-user-service/sysconf/pb/queryConfigVals", request -> {
            PbHttpResp.PbAppConfigResp.Builder answer = PbHttpResp.PbAppConfigResp.newBuilder();
            for (String key : request.pb(PbHttpReq.PbAppConfigReq.parser()).getConfigKeysList()) {
                if (configs.containsKey(key)) {
                    answer.putConfigs(key, configs.get(key));
                }
            }
            return StubServer.Answer.pb(answer.build());
        });
    }
}
