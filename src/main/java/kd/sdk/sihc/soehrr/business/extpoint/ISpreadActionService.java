package kd.sdk.sihc.soehrr.business.extpoint;

import kd.bos.form.spread.event.SpreadEvent;
import kd.sdk.annotation.SdkPublic;

/**
 * <pre>
 * 智能报表操作表单处理事件的服务
 * 
 * </pre>
 */
@SdkPublic
public interface ISpreadActionService {
	/**
	 * 智能报表操作事件处理方式
	 * @param e 智能报表事件对象
	 */
	public void callback(SpreadEvent e);
}
