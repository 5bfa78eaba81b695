package line.thearchy.akkaEx.common;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import org.springframework.stereotype.Component;

/** Holds the Config that the actor system is made from; each deployed actor gets it. */
@Component
public class AkkaConstant {

  /**
   * ConfigFactory.load reads the classpath configuration once, when this bean is built.
   */
  private final Config config = ConfigFactory.load();

  public Config getConfig() {
    return config;
  }
}
