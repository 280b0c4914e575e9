/*
 * 报表补发通知设定 (who is told and with what message), handed on to the reissue service. Nothing in this SDK reads its contents, so it holds no fields of its own.
 */
package kd.sdk.sihc.soehrr.common.model.reissue;

import java.io.Serializable;

import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class ReissueTaskNoticeParam implements Serializable {
    private static final long serialVersionUID = 1L;
}
