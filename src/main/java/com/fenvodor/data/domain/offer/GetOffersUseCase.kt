package com.fenvodor.data.domain.offer

/**
 * The two sources of offers; the view model picks one by the user's country.
 */
class GetOffersUseCase(
    val acOffersRepository: AcOffersRepository,
    val offersRepository: OffersRepository
)
