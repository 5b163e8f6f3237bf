/*
 * Handles callbacks from the push SDK service. A transmit message's payload is parsed as JSON into
 * a PushMessage. A message with a parent ID opens the discount screen at once; any other leaves
 * its message ID in msgID, which the next notification click uses to open the message detail
 * screen. A new client ID is saved through SPutils under "cid" and passed to dataInter when that
 * is set. The other callbacks only log.
 */
package com.elsatro.client.module.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.elsatro.client.bean.PushMessage;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.module.minepage.activity.MessageDetailActivity;
import com.elsatro.client.module.srcodepage.GetDisscountActivity;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.UIUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br> onReceiveMessageData 处理透传消息<br> onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br> onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DydUserIntentService extends GTIntentService {

  /**
   * Message ID of the latest transmit message without a parent ID. A newer one overwrites it, and
   * onNotificationMessageClicked reads and clears it.
   */
  private String msgID;
  /**
   * Listener for new client IDs; while it is null, onReceiveClientId only saves the ID.
   */
  private DataInterface dataInter;

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onReceiveServicePid(Context context, int pid) {
  }

  @Override
  public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    msg.getTaskId();
    msg.getMessageId();
    byte[] payload = msg.getPayload();

    if (payload != null) {
      // Decoded with the platform default charset.
      String data = new String(payload);
      LogUtils.d("onReceiveMessageData=" + data);

      if (data != null) {
        PushMessage message = JsonUtils.parseJsonToBean(data, PushMessage.class);
        // GetDisscountActivity reads the parent ID back from the "parentid" extra in its initData.
        if (message.getParentId() != null) {
          Intent intent = new Intent(context, GetDisscountActivity.class);
          intent.putExtra("parentid", message.getParentId());
          UIUtils.startActivity(intent);
        } else {
          msgID = message.getMsgId();
        }
      }
    }
  }

  @Override
  public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    LogUtils.d("gtNotificationMessage=" + msg.getContent());
    msg.getContent();
  }

  @Override
  public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    LogUtils.d("点击了");
    // The detail screen opens only if a transmit message set msgID on this service instance. msgID
    // is cleared once opened, so a later click opens nothing until another transmit message sets it.
    if (!TextUtils.isEmpty(msgID)) {
      Intent it = new Intent(context, MessageDetailActivity.class);
      it.putExtra("msgid", msgID);
      UIUtils.startActivity(it);
      msgID = null;
    }
  }

  @Override
  public void onReceiveClientId(Context context, String clientid) {
    Log.e("GTIntentService", "onReceiveClientId11111 -> " + "clientid = " + clientid);

    // Saved before any listener call, so the value is stored even when no listener is set.
    SPutils.put("cid", clientid);

    setDataCallBack(dataInter);
    if (dataInter != null) {
      dataInter.setData(clientid);
    }
  }

  @Override
  public void onReceiveOnlineState(Context context, boolean online) {
    LogUtils.d("online" + online);
  }

  @Override
  public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    LogUtils.d("cmdMessage=" + cmdMessage.getClientId());
  }

  public void setDataCallBack(DataInterface dataInter) {
    this.dataInter = dataInter;
  }

  public interface DataInterface {
    void setData(String data);
  }
}
