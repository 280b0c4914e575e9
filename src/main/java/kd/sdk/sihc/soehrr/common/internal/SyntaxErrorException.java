/*
 * Runtime exception for expression errors, carrying a numeric error code and an optional extra
 * data object. Its message is the code's text from ExprErr, followed by " :" and the extra data,
 * or the plain message when there is no extra data. Equality, hashing and ordering all use the
 * code first and then the extra data.
 */
package kd.sdk.sihc.soehrr.common.internal;

import java.util.Objects;

import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sihc.soehrr.common.internal.variant.ExprErr;

public class SyntaxErrorException extends RuntimeException implements Comparable<Object> {

	private static final long serialVersionUID = 1347299259451100706L;

	public static final SyntaxErrorException BAD_QUERY = new SyntaxErrorException(128L, "#BAD QUERY");
	public static final SyntaxErrorException CALC_LAST = new SyntaxErrorException(2097152L, "Calc Last");

	private long _errCode;

	private Object _extErrData;

	public SyntaxErrorException(long errCode) {
		_errCode = errCode;
	}

	public SyntaxErrorException(long errCode, Object extErrData) {
		// A null extra data gives an empty base message, so getMessage adds no suffix.
		super(extErrData == null ? "" : extErrData.toString());
		_errCode = errCode;
		_extErrData = extErrData;
	}

	public long getErrorCode() {
		return _errCode;
	}

	public Object getExtData() {
		return _extErrData;
	}

	public void setExtData(Object errData) {
		_extErrData = errData;
	}

	@Override
	public String getMessage() {
		// The code's text always comes first; only a non-empty extra detail is added after it.
		StringBuilder sb = new StringBuilder(ExprErr.getString(_errCode));
		String info;
		if (_extErrData != null) {
			info = _extErrData.toString();
		} else {
			info = super.getMessage();
		}
		if (!HRStringUtils.isEmpty(info)) {
			sb.append(" :").append(info);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return this.getMessage();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof SyntaxErrorException) {
			SyntaxErrorException e = (SyntaxErrorException) obj;
			if (_errCode == e.getErrorCode()) {
				Object extData = e.getExtData();
				if (_extErrData == null) {
					return extData == null;
				}
				return _extErrData.equals(e.getExtData());
			}
		}
		return false;
	}

	@Override
	public int compareTo(Object obj) {
		if (this == obj) {
			return 0;
		}
		// Objects that are not this exception sort as greater, giving -1.
		int cmp = -1;
		if (obj instanceof SyntaxErrorException) {
			SyntaxErrorException in = (SyntaxErrorException) obj;
			cmp = (_errCode == in._errCode ? 0 : (_errCode > in._errCode ? 1 : -1));
			if (cmp == 0) {
				// For equal codes, null extra data sorts first on either side; otherwise the stored
				// extra data must implement Comparable for the cast to work.
				cmp = _extErrData == null
					? ((in._extErrData == null) ? 0 : -1)
					: (in._extErrData == null ? 1 : ((Comparable)_extErrData).compareTo(in._extErrData));
			}
		}
		return cmp;
	}

	@Override
	public int hashCode() {
		return Objects.hash(_errCode, _extErrData);
	}
}
