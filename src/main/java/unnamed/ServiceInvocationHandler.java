/*
 * Sends every call on a proxied service interface to one of three paths. Methods declared by
 * Object run on the handler itself. Default interface methods go to the current PlatformSupport
 * when it supports them. Every other method is resolved through the RestClient into an
 * HttpMethodHandler and wrapped in a fresh HttpCall, which the handler then adapts into the return
 * value.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ServiceInvocationHandler implements InvocationHandler {

    public final RestClient methodCache;
    public final Class<?> serviceInterface;
    public final PlatformSupport defaultMethodHandler;
    public final Object[] emptyArgs;

    public ServiceInvocationHandler(RestClient client, Class<?> serviceInterface) {
        methodCache = client;
        this.serviceInterface = serviceInterface;
        defaultMethodHandler = PlatformSupport.CURRENT;
        this.emptyArgs = new Object[]{};
    }

    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        if (method.getDeclaringClass() == Object.class) {
            // equals, hashCode and toString act on this handler, not on a remote service.
            return method.invoke(this, args);
        } else {
            if (args == null) {
                // A proxy passes null for no-argument methods, so a shared empty array is used
                // instead.
                args = this.emptyArgs;
            }

            PlatformSupport platform = this.defaultMethodHandler;
            if (platform.supportsDefaultMethods && method.isDefault()) {
                return platform.invokeDefaultMethod(method, this.serviceInterface, proxy, args);
            }

            // The cast assumes that loadServiceMethod returns an HttpMethodHandler for every
            // non-default method.
            HttpMethodHandler handler = (HttpMethodHandler) this.methodCache.loadServiceMethod(method);
            // A new call object is built for each invocation, so no request state is shared
            // between calls.
            HttpCall callable = new HttpCall(handler.requestFactory, args,
                    handler.callFactory, handler.responseConverter);

            return handler.adapt(callable, args);
        }
    }
}
