/*
 * Extension point for batch attachment download in appointment activities; the implementer
 * supplies extra attachments beyond those the download already gathers.
 */
package kd.sdk.sihc.soecadm.business.extpoint;

import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPlugin;

/**
 * 任免活动 - 附件批量下载扩展服务
 *
 */
@SdkPlugin(name = "任免活动附件批量下载扩展服务")
public interface IAttachmentDownloadExtPlugin {

    /**
     * 批量下载分页加载额外附件
     * @param billIds 单据ID
     * @return 额外附件
     */
    List<Map<String, Object>> beforeLoadPageGetExtraAttachments(List<Long> billIds);

    /**
     * Takes no bill ids, so its result cannot vary with the bills being downloaded.
     */
    List<String> onDownloadGetSingleExtraAttachments();
}
