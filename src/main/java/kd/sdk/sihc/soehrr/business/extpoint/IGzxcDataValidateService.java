package kd.sdk.sihc.soehrr.business.extpoint;

import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.model.ReportXcDataValiResult;

import org.apache.commons.lang3.tuple.Pair;

/**
 * <pre>
 * 国资报表-校验二开接口
 * </pre>
 */
@SdkPublic
public interface IGzxcDataValidateService {

	/**
	 *@param jobId 国资报表信息:填报任务,汇总报表的Id
	 * @return
	 * 国资报表执行校验,填报任务参数:填报任务Id	汇总报表:汇总报表Id
	 */
	List<ReportXcDataValiResult> dataVali(Long jobId);

	/**
	 * 汇总执行校验
	 * @param reportId
	 * @return
	 */
	List<ReportXcDataValiResult> dataVali4SumReport(Long reportId);

	//二开用例
	Object callInterfance(Map<String,Object> filterMap);

	/**
	 * 勾选确认/取消确认，二开校验
	 * @return
	 */
	Pair<Object,Object> replaceOrgAndCost4FillTask();

	/**
	 * 汇总任务勾选确认/取消确认，二开校验
	 * @return
	 */
	Pair<Object,Object> replaceOrgAndCost4SumReport();

}
