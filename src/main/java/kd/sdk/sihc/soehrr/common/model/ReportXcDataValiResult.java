/*
 * 报表校验结果, returned by a data-validation extension. Nothing in this SDK reads its contents, so it holds no fields of its own.
 */
package kd.sdk.sihc.soehrr.common.model;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class ReportXcDataValiResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
