package com.alvotro.doctor.app.module.camera;

/**
 * The device part of a DevicesDO. No caller reads its fields.
 */
public class DeviceDO {
}
