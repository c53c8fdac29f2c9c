package com.dratavan.selnerex.reciever;

/**
 * Network connectivity changes, as the screens listen for them.
 */
public class ConnectiveChangedReceiver {

    public interface ConnectiveChangedListener {

        void change2NoConnection();

        void wifiChange2MobileData();

        void mobileDataChange2Wifi();

        void connectiveWifi();

        void connectiveMobileData();
    }
}
