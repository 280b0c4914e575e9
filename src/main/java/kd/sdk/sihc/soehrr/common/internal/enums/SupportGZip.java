/*
 * Declares MAGIC_FLAG, the shared marker for gzip-capable transfers.
 */
package kd.sdk.sihc.soehrr.common.internal.enums;

/**
 * 支持gzip压缩传输的标记接口
 */
public interface SupportGZip{
   String MAGIC_FLAG = "#gzip#";
}
