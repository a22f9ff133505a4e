/*
 * Builds command frames for a BLE peripheral and writes them through a GATT characteristic held in
 * static fields set by getInstance. Each frame is a start byte, a second header byte, a command
 * byte, a length byte, the payload, and a check byte equal to the XOR of every byte before it. The
 * string-based senders split the frame into chunks of at most 20 bytes, write the first chunk at
 * once and return the shared packetQueue holding the rest; the one-byte commands write their short
 * frame in one call.
 */
package com.meltevel.intellectualproperty.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.meltevel.intellectualproperty.utils.HexUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.util.LinkedList;
import java.util.Queue;

public class BleWriter
{
    private static BluetoothGatt gatt;
    private static BluetoothGattCharacteristic characteristic;

    private byte[] frame;

    private Queue<byte[]> packetQueue = new LinkedList<byte[]>();

    /** 具体的指令帧 */
    private byte[] commandBuffer;

    public BleWriter(){}

    public static BleWriter instance = null;
    /**
     * Creates the single instance on first use but overwrites the static gatt and characteristic
     * on every call, so all later writes go to the handles passed most recently.
     */
    public static BleWriter getInstance(BluetoothGatt gatt, BluetoothGattCharacteristic character)
    {
        if (instance == null)
            instance = new BleWriter();
        BleWriter.gatt = gatt;
        BleWriter.characteristic = character;
        return instance;
    }


    /**
     * BLE数据包封装
     * @param frame 待发送的字节帧
     * @return 按实际数据长度，符合BLE协议规范要求，分包完毕的码流单元，队列
     */
    public Queue<byte[]> split(byte[] frame)
    {
        // Cuts the frame into consecutive chunks of at most 20 bytes in order: a 25-byte frame
        // gives a 20-byte chunk then a 5-byte chunk. A null frame yields an empty queue; a
        // zero-length frame yields one empty chunk, because the loop body runs once before the end
        // test.
        Queue<byte[]> packets = new LinkedList<byte[]>();
        byte[] leftFrame;
        byte[] packet;

        int iskip = 0;

        if (frame != null)
        {
            while (true)
            {
                leftFrame = new byte[frame.length - iskip];
                System.arraycopy(frame, iskip, leftFrame, 0, frame.length - iskip);

                if (leftFrame.length <= 20)
                {
                    packet = new byte[leftFrame.length];
                    System.arraycopy(leftFrame, 0, packet, 0, leftFrame.length);
                    iskip += leftFrame.length;
                }
                else
                {
                    packet = new byte[20];
                    System.arraycopy(frame, iskip, packet, 0, 20);
                    iskip += 20;
                }

                LogUtil.debug("BleWrite data: " + HexUtils.bytesToHex(packet));
                packets.offer(packet);

                if (iskip >= frame.length)
                    break;
            }
        }

        return packets;
    }

    public void writeFrame(byte[] frame)
    {
        // The write is skipped without notice when the frame or either static GATT handle is null;
        // nothing is kept for a retry.
        if (frame != null && gatt != null && characteristic != null) {
            LogUtil.error("\u5f00\u59cb\u5411\u84dd\u7259\u5199\u6570\u636e--------------------------------------------------------");
            characteristic.setValue(frame);
            gatt.writeCharacteristic(characteristic);
        }
    }

    /* 写数据指令 */
    public Queue<byte[]> sendData(String data, byte type)
    {
        // The frame is 5 bytes of overhead plus the payload in the platform default charset; the
        // length byte keeps only the low 8 bits of the payload length, so a payload over 255 bytes
        // does not fit it.
        int i = 0;
        commandBuffer = new byte[5 + data.getBytes().length];

        LogUtil.error("\u5199\u6570\u636e\u6307\u4ee4---------------------------------------------------------------" + type);

        commandBuffer[0] = 0x7F;
        commandBuffer[1] = 0x20;
        commandBuffer[2] = type;

        byte[] dataBytes = data.getBytes();
        commandBuffer[3] = (byte) dataBytes.length;

        // 0x5F is 0x7F ^ 0x20, so the seed already covers both header bytes and the check byte
        // ends up as the XOR of all preceding frame bytes.
        byte checkCode = (byte)(0x5F ^ commandBuffer[2] ^ commandBuffer[3]);

        for (i = 0; i < dataBytes.length; i++)
        {
            commandBuffer[i + 4] = dataBytes[i];
            checkCode = (byte) (checkCode ^ dataBytes[i]);
        }
        commandBuffer[4 + dataBytes.length] = checkCode;

        // Clearing the shared queue drops any chunks a previous send left unwritten; only the
        // first chunk goes out here, and the caller gets this same queue object holding the rest.
        packetQueue.clear();
        packetQueue.addAll(split(commandBuffer));

        if (packetQueue != null && !packetQueue.isEmpty())
        {
            byte[] packet = packetQueue.poll();
            writeFrame(packet);
        }

        return this.packetQueue;
    }

    /* 设置功率 */
    public void setPower(byte power)
    {
        int i = 0;
        LogUtil.error("\u5f00\u59cb\u8c03\u8282\u84dd\u7259\u529f\u7387----------------------------------------------------------------");
        commandBuffer = new byte[60];

        /* 打包数据 */
        commandBuffer[0] = 0x7F;
        commandBuffer[1] = 0x20;
        commandBuffer[2] = (byte) 0xE5;
        commandBuffer[3] = (byte) 1; // 数据长度

        // 0xBB equals 0x5F ^ 0xE5 ^ 0x01, the header, command and length bytes XORed in advance,
        // so the check byte follows the same rule as sendData.
        byte checkCode = (byte)(0xBB);
        for (i = 0; i < 1; i++)
        {
            commandBuffer[4 + i] = power;
            checkCode = (byte) (checkCode ^ commandBuffer[4 + i]);
        }
        commandBuffer[5] = checkCode;

        frame = new byte[6];
        System.arraycopy(commandBuffer, 0, frame, 0, frame.length);
        writeFrame(frame);
    }

    /* 配置IP */
    public Queue<byte[]> sendIpConfig(String data, byte type)
    {
        int i = 0;
        commandBuffer = new byte[6 + data.getBytes().length];
        LogUtil.error("IP\u76f8\u5173\u6570\u636e--------------------------------------------------------------\n" + data);
        LogUtil.error("IP\u76f8\u5173\u6307\u4ee4---------------------------------------------------------------" + type);

        commandBuffer[0] = 0x7F;
        commandBuffer[1] = 0x20;
        commandBuffer[2] = (byte) 0xD0;

        byte[] dataBytes = data.getBytes();
        // The length byte counts the sub-type byte at index 4 as well as the payload, so a 10-byte
        // payload gives a length of 11 and a 16-byte frame.
        commandBuffer[3] = (byte) (dataBytes.length + 1);

        // 校验码包含指令类型字节
        byte checkCode = (byte)(type ^ 0x5F ^ commandBuffer[2] ^ commandBuffer[3]);
        commandBuffer[4] = type;
        for (i = 0; i < dataBytes.length; i++)
        {
            commandBuffer[i + 5] = dataBytes[i];
            checkCode = (byte) (checkCode ^ dataBytes[i]);
        }
        commandBuffer[5 + dataBytes.length] = checkCode;

        packetQueue.clear();
        packetQueue.addAll(split(commandBuffer));

        if (packetQueue != null && !packetQueue.isEmpty())
        {
            byte[] packet = packetQueue.poll();
            writeFrame(packet);
        }

        return this.packetQueue;
    }

    public void setIpType(byte data)
    {
        int i = 0;
        LogUtil.error("IP\u8bbe\u7f6e\u7c7b\u578b----------------------------------------------------------------------");
        commandBuffer = new byte[60];

        /* 打包数据 */
        commandBuffer[0] = 0x7F;
        commandBuffer[1] = 0x20;
        commandBuffer[2] = (byte) 0xD0;
        commandBuffer[3] = (byte) 2; // 数据长度

        commandBuffer[4] = (byte) 0xA1;

        // 0x2C equals 0x5F ^ 0xD0 ^ 0x02 ^ 0xA1, covering the header, command, length and fixed
        // sub-type bytes, so only the data byte is XORed in the loop.
        byte checkCode = (byte)(0x2C);
        for (i = 0; i < 1; i++)
        {
            commandBuffer[5 + i] = data;
            checkCode = (byte) (checkCode ^ commandBuffer[5 + i]);
        }
        commandBuffer[6] = checkCode;

        frame = new byte[7];
        System.arraycopy(commandBuffer, 0, frame, 0, frame.length);
        writeFrame(frame);
    }

    /* 请求通道名称(蓝牙认证) */
    public void requestChannelName()
    {
        int i = 0;
        LogUtil.error("\u83b7\u53d6\u901a\u9053\u540d\u79f0\uff08\u6216\u8005\u8fdb\u884c\u84dd\u7259\u6821\u9a8c\uff09-------------------------------------------------");
        commandBuffer = new byte[6];

        /* 打包数据 */
        commandBuffer[0] = 0x7F;
        commandBuffer[1] = (byte) 0x80;
        commandBuffer[2] = (byte) 0x62;
        commandBuffer[3] = 1; // 数据长度

        // Here the second header byte is 0x80, and 0x9C equals 0x7F ^ 0x80 ^ 0x62 ^ 0x01, again
        // the XOR of every byte before the payload.
        byte checkCode = (byte)(0x9C);
        for (i = 0; i < 1; i++)
        {
            commandBuffer[4 + i] = 1;
            checkCode = (byte) (checkCode ^ commandBuffer[4 + i]);
        }
        commandBuffer[5] = checkCode;

        writeFrame(commandBuffer);
    }
}
