// Stand-in for a beacon seen by the Minew BeaconSET SDK (com.minew.beaconset.MinewBeacon). Its advertised values and the
// settings held on the device (tx power level, password) are handed in by the test or run that builds it.
package com.minew.beaconset;

public class MinewBeacon {

    private final String macAddress;
    private String name;
    private final String major;
    private final String minor;
    private final int rssi;
    private final int battery;
    private final boolean connectable;
    private int txPower;
    private String password;

    public MinewBeacon(String macAddress, String name, String major, String minor, int rssi, int battery, boolean connectable) {
        this.macAddress = macAddress;
        this.name = name;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.battery = battery;
        this.connectable = connectable;
    }

    /** The settings stored on the device: its tx power level and the password a write must give. */
    public MinewBeacon setDeviceSettings(int txPower, String password) {
        this.txPower = txPower;
        this.password = password;
        return this;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    public int getBattery() {
        return battery;
    }

    public boolean isConnectable() {
        return connectable;
    }

    synchronized MinewBeaconSetting readSetting() {
        return new MinewBeaconSetting(name, txPower);
    }

    /** Applies a written setting when the password matches the one on the device. */
    synchronized boolean write(MinewBeaconSetting setting, String password) {
        if (this.password == null || !this.password.equals(password)) {
            return false;
        }
        name = setting.getName();
        txPower = setting.getTxPower();
        if (setting.newPassword != null) {
            this.password = setting.newPassword;
        }
        return true;
    }
}
