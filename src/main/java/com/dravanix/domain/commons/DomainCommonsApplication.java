/*
 * Starts the service; the component scan from this package finds the GraphQL service and the
 * module's configuration.
 */
package com.dravanix.domain.commons;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DomainCommonsApplication {

    public static void main(String[] args) {
        SpringApplication.run(DomainCommonsApplication.class, args);
    }

}
