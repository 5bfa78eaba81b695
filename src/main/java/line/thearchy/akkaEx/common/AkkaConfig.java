/*
 * Creates the Akka actor system as a Spring bean. Once the application is ready, it deploys one
 * actor for each BaseActor component found under the packages that @ComponentScan lists on the
 * application's sources. For each such class it works out the Spring bean name and creates the
 * actor through SpringExtension, so Spring builds the instance. It names the actor from
 * @ActorName, or else from the bean name, and registers the resulting ActorRef back into the bean
 * factory as a singleton.
 */
package line.thearchy.akkaEx.common;

import akka.actor.ActorRef;
import akka.actor.ActorSystem;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.util.Arrays;
import java.util.Optional;
import java.util.Set;

import line.thearchy.akkaEx.di.SpringExtension;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.event.EventListener;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

@Component
public class AkkaConfig {

  @Autowired private ApplicationContext applicationContext;
  @Autowired private SpringExtension springExtension;
  @Autowired AkkaConstant akkaConstant;
  @Autowired ActorSystem actorSystem;

  /**
   * Loads the default Typesafe config from the classpath (application.conf over reference.conf)
   * and names the system ClusterSystem.
   */
  @Bean("actorSystem")
  public ActorSystem actorSystem() {
    Config config = ConfigFactory.load();
    return ActorSystem.create("ClusterSystem", config);
  }

  /**
   * Runs only after the context has fully started, so the actor beans that Spring builds inside
   * produce can already be looked up.
   */
  @EventListener
  void deployBaseActor(ApplicationReadyEvent event) {

    // Only a SpringApplication source exposes the primary sources; with any other source nothing
    // is deployed.
    if (event.getSource() instanceof SpringApplication) {
      Set<Object> sources = ((SpringApplication) event.getSource()).getAllSources();
      sources
          .parallelStream()
          .forEach(
              s -> {
                // Each source is cast to Class, and the annotation is also found when it is
                // inherited or meta-present.
                ComponentScan cs = AnnotationUtils.findAnnotation((Class) s, ComponentScan.class);

                // Sources without @ComponentScan are skipped, and one with an empty basePackages
                // scans nothing here.
                Optional.ofNullable(cs)
                    .ifPresent(
                        p ->
                            Arrays.stream(cs.basePackages())
                                .forEach(
                                    b -> {
                                      // With default filters on, only classes marked @Component or
                                      // another stereotype are candidates, so an unannotated
                                      // BaseActor subclass is never deployed.
                                      ClassPathScanningCandidateComponentProvider provider =
                                          new ClassPathScanningCandidateComponentProvider(true);

                                      Set<BeanDefinition> scan =
                                          provider.findCandidateComponents(b);

                                      scan.forEach(
                                          u -> {
                                            Class<?> uClass = null;
                                            try {
                                              uClass = Class.forName(u.getBeanClassName());
                                            } catch (ClassNotFoundException e) {
                                              e.printStackTrace();
                                            }

                                            // every BaseActor component is deployed and its ref registered as "<beanName>Ref"
                                            if (BaseActor.class.isAssignableFrom(uClass)) {
                                              ConfigurableListableBeanFactory beanFactory =
                                                  ((ConfigurableApplicationContext)
                                                          applicationContext)
                                                      .getBeanFactory();

                                              // Uses the @Component value if set, else the
                                              // decapitalized simple class name: GreeterActor
                                              // gives greeterActor, which is registered below as
                                              // greeterActorRef.
                                              String beanName =
                                                  AnnotationBeanNameGenerator.INSTANCE
                                                      .generateBeanName(
                                                          u, (BeanDefinitionRegistry) beanFactory);
                                              ActorName actorName =
                                                  AnnotationUtils.findAnnotation(
                                                      uClass, ActorName.class);
                                              // Actor names must be unique under the user
                                              // guardian, so two classes with the same @ActorName
                                              // make actorOf throw. The config from akkaConstant
                                              // is the only argument passed on to getBean when the
                                              // actor is produced.
                                              ActorRef actorRef =
                                                  actorSystem.actorOf(
                                                      springExtension.props(
                                                          beanName, akkaConstant.getConfig()),
                                                      actorName == null || actorName.value().isEmpty()
                                                          ? beanName
                                                          : actorName.value());
                                              // Other beans can inject the ref by this name;
                                              // registration fails if that name is already bound.
                                              beanFactory.registerSingleton(
                                                  beanName + "Ref", actorRef);
                                            }
                                          });
                                    }));
              });
    }
  }
}
