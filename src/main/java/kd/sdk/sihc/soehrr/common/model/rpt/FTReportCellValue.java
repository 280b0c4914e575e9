/*
 * 回填单元格数据, returned by an area-action extension. Nothing in this SDK reads its contents, so it holds no fields of its own.
 */
package kd.sdk.sihc.soehrr.common.model.rpt;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class FTReportCellValue implements Serializable {
    private static final long serialVersionUID = 1L;
}
