/*
 * Functional callback that takes three arguments of independent types and returns nothing.
 */
package kd.sdk.sihc.soehrr.business.extpoint;

import kd.sdk.annotation.SdkPublic;

/**
* 回调的函数式接口
*/
@SdkPublic
@FunctionalInterface
public interface CallBackFunction<T,K,P> {
    void accept(T t, K k, P p);
}
