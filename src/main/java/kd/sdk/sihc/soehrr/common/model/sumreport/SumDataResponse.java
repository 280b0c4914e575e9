/*
 * 汇总报表数据, returned by a sum-report extension. Nothing in this SDK reads its contents, so it holds no fields of its own.
 */
package kd.sdk.sihc.soehrr.common.model.sumreport;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class SumDataResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
