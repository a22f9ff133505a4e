// Stand-in for the settings read from a connected Minew beacon (com.minew.beaconset.MinewBeaconSetting).
package com.minew.beaconset;

public class MinewBeaconSetting {

    private String name;
    private int txPower;
    String newPassword;

    MinewBeaconSetting(String name, int txPower) {
        this.name = name;
        this.txPower = txPower;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    /** The password the device takes after the next write. */
    public void setPassword(String password) {
        this.newPassword = password;
    }
}
