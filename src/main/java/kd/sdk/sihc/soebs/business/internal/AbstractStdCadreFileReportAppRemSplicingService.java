/*
 * Turns query rows of appointment records into one text block per company that lists its
 * departments and post names. onAppRemSplice first maps each row to a GroupBean, reading fields
 * whose names come from the abstract getters. When the main fields give no post name or no
 * organisation ids, it falls back to the Ext field names and drops rows that still lack them. It
 * then groups beans by company id and, within each company, by department id, both in ascending id
 * order. Names are joined with enumeration commas, with a full-width comma plus CRLF between
 * companies.
 */
package kd.sdk.sihc.soebs.business.internal;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import kd.bos.algo.Row;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkInternal;

import org.apache.commons.lang3.StringUtils;

/**
 * {cadre-file-report} 备案表登记公司任免岗位拼接 服务（内部）
 */
@SdkInternal
public abstract class AbstractStdCadreFileReportAppRemSplicingService {
	/**
	 * Used only to log rows skipped for lacking any post name.
	 */
	private static final Log LOG = LogFactory.getLog(AbstractStdCadreFileReportAppRemSplicingService.class);

	/**
	 * 处理事件
	 */
	public String onAppRemSplice(List<Row> rows) {
		// An empty row list yields an empty string, because no beans and therefore no groups are
		// produced.
		List<GroupBean> groupBeanList = assembleGroupBeanList(rows);
		StringBuilder res = getSplicingRes(groupBeanList);
		return res.toString();
	}

	private List<GroupBean> assembleGroupBeanList(List<Row> rows) {
		// Index of the last row. With the inclusive loop bound every row is visited once; an empty
		// list gives -1, so the loop does not run.
		int lastRowIndex = rows.size() - 1;
		List<GroupBean> groupBeanList = Lists.newArrayListWithCapacity(rows.size());
		for (int rowIndex = 0; rowIndex <= lastRowIndex; rowIndex++) {
            Row row = rows.get(rowIndex);
            String positionName = row.getString(getPositionName());
			String jobName = row.getString(getJobName());
			// The post name falls back from the position field to the job field when the position
			// value is null or empty.
			String resultPosName = HRStringUtils.isNotEmpty(positionName) ? positionName : jobName;
            if (HRStringUtils.isEmpty(resultPosName)) {
                String extPositionName = getExtPositionName();
                // The extension lookup runs only if the subclass returns a non-empty ext position
                // field name. Otherwise the row is kept with an empty post name, which the joining
                // step later filters out.
                if(HRStringUtils.isNotEmpty(extPositionName)) {
                    resultPosName = row.getString(extPositionName);
                    resultPosName = HRStringUtils.isNotEmpty(resultPosName) ? resultPosName: row.getString(getExtJobName());
                    // Example: if position, job, ext position and ext job are all empty, the
                    // employee name and number are logged and the row is skipped.
                    if(HRStringUtils.isEmpty(resultPosName)){
                        LOG.info("assembleGroupBeanList name = {}, empnumber = {}, positionName = {}, jobName = {}, resultPosName = {}",
                                row.getString("employee.name"), row.getString("employee.empnumber"), positionName, jobName, resultPosName);
                        continue;
                    }
                }
            }

			// Row.getLong may give null; null and 0 are both treated as missing ids below.
			Long companyId = row.getLong(getCompanyId());
			Long adminOrgId = row.getLong(getAdminOrgId());
			String companyName = row.getString(getCompanyName());
			String adminOrgName = row.getString(getAdminOrgName());
			// If either id is missing, all four organisation values are re-read from the ext
			// fields, each only when its ext field name is non-empty. Values whose ext name is
			// empty keep what the main fields gave.
			if(companyId == null || adminOrgId == null || companyId == 0L || adminOrgId == 0L){
			    // 组织信息取扩展字段
                String extCompanyIdStr = getExtCompanyId();
                String extAdminOrgIdStr = getExtAdminOrgId();
                String extCompanyNameStr = getExtCompanyName();
                String extAdminOrgNameStr = getExtAdminOrgName();
			    if(HRStringUtils.isNotEmpty(extCompanyIdStr)){
			        companyId = row.getLong(extCompanyIdStr);
                }
                if(HRStringUtils.isNotEmpty(extAdminOrgIdStr)){
                    adminOrgId = row.getLong(extAdminOrgIdStr);
                }
                if(HRStringUtils.isNotEmpty(extCompanyNameStr)){
                    companyName = row.getString(extCompanyNameStr);
                }
                if(HRStringUtils.isNotEmpty(extAdminOrgNameStr)){
                    adminOrgName = row.getString(extAdminOrgNameStr);
                }

                // After this check, both ids in every bean are non-null and non-zero. The grouping
                // relies on this, because Collectors.groupingBy rejects null keys.
                if(companyId == null || adminOrgId == null || companyId == 0L || adminOrgId == 0L){
                    continue;
                }
            }
			// Beans are added in row order, and that order decides which name represents a group
			// later.
			GroupBean groupBean = new GroupBean();
			groupBean.setCompanyName(companyName);
			groupBean.setCompanyId(companyId);
			groupBean.setAdminOrgName(adminOrgName);
			groupBean.setAdminOrgId(adminOrgId);
			groupBean.setPostName(resultPosName);

			groupBeanList.add(groupBean);
		}
		return groupBeanList;
	}

	/**
	 * Example: beans (company 1 "A", dept 10 "X", "p1"), (1 "A", 10 "X", "p2"), (1 "A", 20 "Y",
	 * "p3") and (2 "B", 30 "Z", "p4") give "AXp1、p2、Yp3，\r\nBZp4".
	 */
	private static StringBuilder getSplicingRes(List<GroupBean> groupBeanList) {
		// 按单位ID分组
		Map<Long, List<GroupBean>> comGroup = groupBeanList.stream().collect(Collectors.groupingBy(GroupBean::getCompanyId, TreeMap::new, Collectors.toList()));
		StringBuilder res = new StringBuilder();
		// 拼接单位名称+部门名称+岗位名
		int comIndex = comGroup.size();
		for (Map.Entry<Long, List<GroupBean>> comGroupEntry : comGroup.entrySet()) {
			// The company name comes from the first bean in the group. groupingBy keeps row order,
			// so when rows carry different names for one id, the earliest row's name is used.
			String comName = comGroupEntry.getValue().get(0).getCompanyName();
			res.append(comName);
			// 按部门ID分组
			Map<Long, List<GroupBean>> departGroup = comGroupEntry.getValue().stream().collect(Collectors.groupingBy(GroupBean::getAdminOrgId, TreeMap::new, Collectors.toList()));
			// Counts down to 1, so a separator follows every department except the last in its
			// company; comIndex does the same per company.
			int adminIndex = departGroup.size();
			for (Map.Entry<Long, List<GroupBean>> adminGroupEntry : departGroup.entrySet()) {
				String adminName = adminGroupEntry.getValue().get(0).getAdminOrgName();
				res.append(adminName);
				// 部门下岗位信息拼接，顿号隔开
				String posSplicing = adminGroupEntry.getValue().stream().map(GroupBean::getPostName).filter(StringUtils::isNotBlank).collect(Collectors.joining("、"));
				// Blank post names were removed by the filter, so a department whose posts are all
				// blank contributes only its name.
				res.append(posSplicing);
				if (adminIndex != 1) {
					res.append("、");
				}
				adminIndex--;
			}
			// Companies are separated by a full-width comma and CRLF; nothing follows the last
			// company.
			if (comIndex != 1) {
				res.append("，\r\n");
			}
			comIndex--;
		}
		return res;
	}

	/**
	 * Each abstract getter returns a field name passed to Row.getString or Row.getLong, not a
	 * value. An empty Ext company, organisation or position name disables that fallback.
	 */
	protected abstract String getCompanyName();

	protected abstract String getCompanyId();

	protected abstract String getAdminOrgName();

	protected abstract String getAdminOrgId();

	protected abstract String getPositionName();

	protected abstract String getJobName();

    protected abstract String getExtCompanyName();

    protected abstract String getExtCompanyId();

    protected abstract String getExtAdminOrgName();

    protected abstract String getExtAdminOrgId();

    protected abstract String getExtPositionName();

    protected abstract String getExtJobName();

	/**
	 * Holds one row's resolved values. Its id getters supply the grouping keys, and its name
	 * getters supply the joined text.
	 */
	static class GroupBean {
		String companyName;
		Long companyId;
		String adminOrgName;
		Long adminOrgId;
		String postName;

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public Long getCompanyId() {
			return companyId;
		}

		public void setCompanyId(Long companyId) {
			this.companyId = companyId;
		}

		public Long getAdminOrgId() {
			return adminOrgId;
		}

		public void setAdminOrgId(Long adminOrgId) {
			this.adminOrgId = adminOrgId;
		}

		public String getAdminOrgName() {
			return adminOrgName;
		}

		public void setAdminOrgName(String adminOrgName) {
			this.adminOrgName = adminOrgName;
		}

		public String getPostName() {
			return postName;
		}

		public void setPostName(String postName) {
			this.postName = postName;
		}
	}
}
