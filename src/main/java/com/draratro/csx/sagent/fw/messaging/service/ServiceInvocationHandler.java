/*
 * Invocation handler behind service proxies. Each call becomes a MethodInvocationMessage sent
 * through the agent. A return reply yields its value, an exception reply rethrows the carried
 * throwable, and any other reply fails. SAgentMessageException is converted to the unchecked
 * ServiceInvocationException.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import com.draratro.csx.sagent.fw.messaging.MessageAgent;
import com.draratro.csx.sagent.fw.messaging.MessageExceptionType;
import com.draratro.csx.sagent.fw.messaging.SAgentMessage;
import com.draratro.csx.sagent.fw.messaging.SAgentMessageException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class ServiceInvocationHandler implements InvocationHandler {

    /**
     * Kept for reference only; invoke does not read it.
     */
    final ServiceProxyFactory proxyFactory;
    /**
     * Fixed when the handler is built, so the proxy keeps the agent it was created with.
     */
    final MessageAgent messageAgent;

    ServiceInvocationHandler(ServiceProxyFactory proxyFactory, MessageAgent agent) {
        this.proxyFactory = proxyFactory;
        this.messageAgent = agent;
    }

    @Override
    public final Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {

        try {

            // A proxy passes null args for a method without parameters, so an empty array is used
            // instead, giving an empty data list.
            SAgentMessage res = messageAgent.dispatch(new MethodInvocationMessage(method, args == null ? new Object[0] : args));
            if (res instanceof MethodReturnMessage) {
                // A void method's reply returns null, which the proxy accepts for void.
                return ((MethodReturnMessage) res).getReturn();
            } else if (res instanceof MethodExceptionMessage) {
                // The carried throwable is thrown from invoke as is; following Proxy rules, a
                // checked one the interface method does not declare reaches the caller as
                // UndeclaredThrowableException.
                throw ((MethodExceptionMessage) res).getThrown();
            } else {
                // Any other reply, including null, fails with code NOT_ACCEPTABLE_MESSAGE_TYPE.
                throw new SAgentMessageException(MessageExceptionType.NOT_ACCEPTABLE_MESSAGE_TYPE, res);
            }
        } catch (SAgentMessageException e) {
            // Turns the checked exception into an unchecked one whose message is the code, for
            // example "NOT_ACCEPTABLE_MESSAGE_TYPE".
            throw new ServiceInvocationException(e.getCode(), e);
        }
    }
}
