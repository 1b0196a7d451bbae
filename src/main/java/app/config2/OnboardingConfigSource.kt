/*
 * Config source narrowed to the onboarding model, OnboardingConfigApiModel.
 */
package app.config2

import au.com.velsarex.network.model.OnboardingConfigApiModel

interface OnboardingConfigSource : ConfigSource<OnboardingConfigApiModel>
