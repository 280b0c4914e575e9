/*
 * Looks up the registered AbstractActivityBillCommonService extensions, either the one registered
 * for a single entity number or all activated ones, through the platform ExtensionFactory.
 */
package kd.sdk.sihc.soecadm.business.internal;

import java.util.List;

import kd.bos.extension.ExtensionFactory;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.sihc.soecadm.business.extpoint.AbstractActivityBillCommonService;

@SdkInternal
public class ActivityBillExtensionServiceFactory {

    /**
     * Returns null rather than throwing when nothing is registered for entityNumber, so callers
     * must null-check the result.
     */
    public static AbstractActivityBillCommonService getService(String entityNumber) {
        ExtensionFactory<AbstractActivityBillCommonService> factory =
                ExtensionFactory.getExtensionFacotry(AbstractActivityBillCommonService.class);
        if(factory.existsExtension(entityNumber)){
            return factory.getExtension(entityNumber);
        }
        return null;
    }

    /**
     * Builds the factory again on each call and returns its activated extensions, with no
     * filtering by entity.
     */
    public static List<AbstractActivityBillCommonService> getAllExtnesionService(){
        ExtensionFactory<AbstractActivityBillCommonService> factory =
                ExtensionFactory.getExtensionFacotry(AbstractActivityBillCommonService.class);
        return factory.getActivateExtension();

    }

}
