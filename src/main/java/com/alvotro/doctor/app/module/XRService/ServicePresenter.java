/*
 * Holds a single Context field and defines no methods.
 */
package com.alvotro.doctor.app.module.XRService;

import android.content.Context;

/**
 * ServicePresenter
 *
 */
public class ServicePresenter {
    private Context mContext;
}
