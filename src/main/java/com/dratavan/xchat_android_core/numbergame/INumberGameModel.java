package com.dratavan.xchat_android_core.numbergame;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.numbergame.bean.NumberGameBean;

import io.reactivex.Single;

import java.util.List;

/**
 * @describe:数字游戏的模型层接口
 */
public interface INumberGameModel {

    /**
     * 获取当前输入的数字对应的图片
     */
    List<String> getImageListForNumber(long number, List<NumberGameBean> array);

    /**
     * 获取某个输入的数字的对象
     *
     * @return 返回的为Attachment
     */
    NumberGameAttachment getNumberGameAttachment(long number, List<NumberGameBean> imageList);

    /**
     * 获取价格
     */
    long getPrice();

    /**
     * 获得1~99的随机数
     */
    long getRandomNumber();

    /**
     * 请求价格
     */
    void initPrice();

    /**
     * 发送数字
     */
    void sendMessage(NumberGameAttachment attachment);

    /**
     * 消费金币，获取某个输入数字游戏的list 返回的结果为数字及对应 的图片
     */
    Single<ServiceResult<List<NumberGameBean>>> sendNumberGameMsg(long number);

    /**
     * 消费金币，获取数字列表
     */
    Single<ServiceResult<List<NumberGameBean>>> consumptionGoldAndGetNumberList(long number);
}
