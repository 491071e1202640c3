package com.alvotro.doctor.app.module.camera;

/**
 * The barn info of VideoPlayService.getBornDO. No caller reads its fields.
 */
public class BornDO {
}
