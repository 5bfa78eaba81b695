/*
 * Keeps the Spring ApplicationContext in a static field, so code that Spring does not manage can
 * reach it through getApplication.
 */
package line.thearchy.akkaEx.common;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@Order(Integer.MIN_VALUE)
public class SpringContext implements ApplicationContextAware {

    private static ApplicationContext application;

    @Override
    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
        application = applicationContext;
    }

    /**
     * Returns null until Spring has called setApplicationContext on this component.
     */
    public static ApplicationContext getApplication() {
        return application;
    }
}
