/*
 * Enumerates the review states of a service application, each with a numeric code. getStatus maps
 * a code back to its constant and throws IllegalArgumentException for unknown codes: getStatus(-1)
 * gives UNPASS, getStatus(3) throws.
 */
package com.alvotro.doctor.app.module.XRService.model;

/**
 * apply status
 *
 */
public enum ApplyStatus {
    UNAPPLY(0, "未申请"),
    PASS(1, "审核通过"),
    WAIT(2, "等待审核"),
    UNPASS(-1,"审核不通过"),
    FREEZE(-2, "冻结申请资格");

    private int code;
    private String description;

    ApplyStatus(int code, String desc) {
        this.code = code;
        this.description = desc;
    }

    public static ApplyStatus getStatus(int code) {
        for (ApplyStatus as : values()) {
            if (as.code == code) {
                return as;
            }
        }

        throw new IllegalArgumentException("Unkonw status [" + code + "]");
    }
}
