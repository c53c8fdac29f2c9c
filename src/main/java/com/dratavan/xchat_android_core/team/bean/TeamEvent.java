/*
 * A chainable event for one group operation: the operation code from the OP_ constants, plus the
 * message uuid and team id it affects.
 */
package com.dratavan.xchat_android_core.team.bean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TeamEvent {
    // 删除群聊
  public static final int OP_DELETE_TEAM = 1;
  // 退出群聊
  public static final int OP_QUIT_TEAM = 2;
  // 更新群聊消息
  public static final int OP_UPDATE_MSG = 3;


  // 操作类型
  private int operation;
  // 消息uuid
  private String msgUuid;

  private String teamId;

}
